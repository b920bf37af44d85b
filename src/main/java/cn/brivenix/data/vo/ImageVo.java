/*
 * Response wrapper holding a list of Image entries (actId, coverImg); its list field is spelled
 * Body with a capital B, unlike the other wrappers' body.
 */
package cn.brivenix.data.vo;

import java.util.ArrayList;

public class ImageVo extends BaseVo {
    public ArrayList<Image> Body;

    public class Image {
        public String actId;
        public String coverImg;

        @Override
        public String toString() {
            return "Image{" +
                    "actId='" + actId + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    '}';
        }
    }
}
