package cn.brivenix.data.param;

import cn.brivenix.data.vo.CreateAuthOrderVo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 创建认证订单
 */
public class CreateAuthOrderParam extends BaseParam<CreateAuthOrderVo> {
    /**
     * Creates an auth order; orgCode defaults to a fixed provider code.
     */
    public final String interId = "toa.createAuthOrder";
    public String locationCity;
    public String locationAddress;
    public String productCode;
    public String orgCode = "YOUDUN";

    /**
     * The three constants below are not serialized. They are candidate values for productCode.
     */
    @JSONField(serialize = false)
    public final String CERTCARD = "certcard";

    @JSONField(serialize = false)
    public final String CARRIER = "carrier";

    @JSONField(serialize = false)
    public final String ALIPAY = "alipay";
}
