package cn.brivenix.services;

import cn.brivenix.data.vo.LoginByPhoneVo;

/**
 * Rules shared by several screens.
 */
public class CommonService {

    /**
     * 计算认证的百分比: counts the verification steps (identity, bank card, carrier, Alipay) in
     * state 2 (passed) into authPassCount and authStatus; 4 means all passed.
     */
    public static void countAuthItems(LoginByPhoneVo.Body body) {
        int count = 0;
        for (int status : new int[]{body.certificationStatus, body.cardBindStatus, body.mobileStatus, body.zfbStatus}) {
            if (status == 2) {
                count++;
            }
        }
        BaseService.getInstance().authPassCount = count;
        BaseService.getInstance().authStatus = count;
    }
}
