package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

public class LoginByPhoneParam extends BaseParam<LoginByPhoneVo> {
    /**
     * Login. clientid is sent alongside the credentials.
     */
    public final String interId = "toa.loginByPhone";
    public String phoneNo;
    public String password;
    public String clientid;
}
