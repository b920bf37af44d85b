/*
 * Response wrapper whose body is a list of messages, each with title, content, image URL, relid
 * and an integer type.
 */
package cn.brivenix.data.vo;

import java.util.List;

public class GetMsgListVo extends BaseVo {
    public List<Body> body;

    public class Body {
        public String title;

        public String content;

        public String imageUrl;

        public String relid;

        public int type;
    }
}
