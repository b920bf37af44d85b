package cn.brivenix.data.param;

import cn.brivenix.data.vo.ImageVo;

/**
 * 获取APP一些启动页面的图片
 */
public class ActivityImgsParam extends BaseParam<ImageVo> {
    /**
     * Request for interface toa.getActivityImgs; the reply is read as ImageVo.
     */
    public final String interId = "toa.getActivityImgs";
}
