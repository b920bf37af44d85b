package cn.brivenix.data.param;

import cn.brivenix.services.BaseService;

public class SubmitZfbCertifyParam extends BaseParam {

    public final String interId = "toa.submitZfbCertify";
    public String loginName;
    public String loginPwd;
    /**
     * Read from BaseService once at construction; later changes to userInfo are not seen.
     */
    public String custId = BaseService.getInstance().userInfo.custId;
}
