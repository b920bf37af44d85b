package cn.brivenix.data.param;

import cn.brivenix.data.vo.PayOrderVo;

public class PayOderParam extends BaseParam<PayOrderVo> {
    /**
     * Interface prefix is tob, not toa as in QuickPayMentParam.
     */
    public final String interId = "tob.quickPayMent";
    public String type = "alipay";
    public String customer_id;
    public String phone;

}
