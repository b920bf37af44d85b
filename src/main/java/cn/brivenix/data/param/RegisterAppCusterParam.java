package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

public class RegisterAppCusterParam extends BaseParam<LoginByPhoneVo>{
    /**
     * agentId and fagentId are boxed, so a null one is left out of the JSON.
     */
    public final String interId = "toa.registerAppCust";
    public String phoneNo;
    public String password;
    public String verificationCode;
    public String clientid;
    public Integer agentId;
    public Integer fagentId;


}
