package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetCustInfoVo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCustInfoParam extends BaseParam<GetCustInfoVo> {
    /**
     * Sends bizNo and taskId together with operate.
     */
    public final String interId = "toa.getCustInfo";
    public String bizNo;
    public String taskId;

    @JSONField(serialize = false)
    public final String DROP = "drop";

    @JSONField(serialize = false)
    public final String SELECT = "select";

    @JSONField(serialize = false)
    public final String UPDATE = "update";

    /**
     * Defaults to select, so a plain lookup changes nothing.
     */
    public String operate = SELECT;
}
