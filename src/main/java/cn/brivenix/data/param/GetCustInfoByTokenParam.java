package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoginByPhoneVo;

/**
 * 获取用户信息的因子
 */
public class GetCustInfoByTokenParam extends BaseParam<LoginByPhoneVo>{
    /**
     * No extra fields; the token goes in by some other means than this object.
     */
    public final String interId = "toa.getCustInfoByToken";

}
