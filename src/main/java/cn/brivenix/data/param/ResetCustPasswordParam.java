package cn.brivenix.data.param;

public class ResetCustPasswordParam extends BaseParam {
    /**
     * Resets the password by phone plus verification code, without the old password.
     */
    public final String interId = "toa.resetCustPassword";
    public String phoneNo;
    public String password;
    public String verificationCode;
}
