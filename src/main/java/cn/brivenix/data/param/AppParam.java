package cn.brivenix.data.param;

import cn.brivenix.data.vo.AppVo;

/**
 * Request for tob.getAllDiversionList; type is sent as given, or left out when null.
 */
public class AppParam extends BaseParam<AppVo>{
    public final String interId = "tob.getAllDiversionList";
    public String type;
}
