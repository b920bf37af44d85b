package cn.brivenix.data.param;

import cn.brivenix.data.vo.CheckUpdateVo;

/**
 * Version check; v must be set by the caller, while name and os have fixed defaults.
 */
public class CheckUpdateParam extends BaseParam<CheckUpdateVo> {
    public final String interId = "toa.checkUpdate";
    public String name = "jietiao";
    public String os = "android";
    public String v;
}
