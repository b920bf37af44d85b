package cn.brivenix.data.param;

/**
 * 提交认证信息的参数的类
 */
public class SubmitCertifyParam extends BaseParam {
    public final String interId = "toa.submitCertify";
    public String custId;
    public String cardNumber;
    public String custName;
    public String regAddress;
    public String regCity;
    /**
     * The three image fields are sent as strings in img1 to img3 order.
     */
    public String img1;
    public String img2;
    public String img3;
}
