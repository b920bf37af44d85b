package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetAuthDetailVo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取认证详情
 */
public class GetAuthDetailParam extends BaseParam<GetAuthDetailVo> {
    /**
     * authType chooses which auth detail is returned.
     */
    public final String interId = "toa.getAuthDetail";

    /**
     * Static fields are never serialized, so the annotation only states intent.
     */
    @JSONField(serialize = false)
    public final static String CERT = "cert";

    @JSONField(serialize = false)
    public final static String CARRIER = "carrier";

    @JSONField(serialize = false)
    public final static String ZFB = "zfb";  //支付宝

    @JSONField(serialize = false)
    public final static String BANK = "bank";  //银行卡

    /**
     * Defaults to the identity-card type.
     */
    public String authType = CERT;
}
