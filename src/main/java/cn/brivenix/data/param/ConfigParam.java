package cn.brivenix.data.param;

import cn.brivenix.data.vo.ConfigVo;

/**
 * 获取订单配置信息
 */
public class ConfigParam extends BaseParam<ConfigVo> {
    /**
     * Request for toa.getConfig; it has no fields beyond the base ones.
     */
    public final String interId = "toa.getConfig";
}
