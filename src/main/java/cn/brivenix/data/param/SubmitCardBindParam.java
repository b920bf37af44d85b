package cn.brivenix.data.param;

import cn.brivenix.data.vo.SubmitCardBindVo;

/**
 * 提交银行卡
 */
public class SubmitCardBindParam extends BaseParam<SubmitCardBindVo>{
    /**
     * Binds a bank card; the reply is SubmitCardBindVo.
     */
    public final String interId = "toa.submitCardBind";
    public String cardNo;
    public String mobile;
}
