package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetMsgListVo;

/**
 * 获取消息列表
 */
public class GetMsgListParam extends BaseParam<GetMsgListVo> {
    /**
     * pageNo is an int, so an unset page is sent as 0.
     */
    public final String interId = "toa.getMsgList";
    public String custId;
    public int pageNo;
}
