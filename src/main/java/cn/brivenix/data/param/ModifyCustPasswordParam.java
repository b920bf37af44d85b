package cn.brivenix.data.param;

/**
 * 修改用户的密码
 */
public class ModifyCustPasswordParam extends BaseParam {
    /**
     * Both old and new passwords are sent in this request body.
     */
    public final String interId = "toa.modifyCustPassword";
    public String newPassword;
    public String oldPassword;
}
