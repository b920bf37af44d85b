package cn.brivenix.data.param;

/**
 * 获取短信验证码
 */
public class VerificationCode extends BaseParam {

    public final String interId = "toa.getVerificationCode";
    /**
     * The code type defaults to 1.
     */
    public int type = 1;
    public String phoneNo;

}
