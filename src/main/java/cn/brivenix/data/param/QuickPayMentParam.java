package cn.brivenix.data.param;

import cn.brivenix.data.vo.QuickPayMentVo;

/**
 * 快捷支付
 */
public class QuickPayMentParam extends BaseParam<QuickPayMentVo> {
    /**
     * type and payType are string codes with fixed defaults. The amounts are strings too.
     */
    public final String interId = "toa.quickPayMent";
    public String type = "2";
    public String customer_id;
    public String loanId;
    public String cardNumber;
    public String payType = "1";

    public String payMoney;
    public String latefee;
}
