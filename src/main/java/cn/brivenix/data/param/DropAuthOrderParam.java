package cn.brivenix.data.param;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 认证订单
 */
public class DropAuthOrderParam extends BaseParam {
    /**
     * Shares the drop/select/update operate scheme used by the custInfo and bizFlow params.
     */
    public final String interId = "toa.dropAuthOrder";
    public String taskId;
    public String bizNo;

    /**
     * Not serialized; only the chosen value in operate is sent.
     */
    @JSONField(serialize = false)
    public final String DROP = "drop";

    @JSONField(serialize = false)
    public final String SELECT = "select";

    @JSONField(serialize = false)
    public final String UPDATE = "update";

    /**
     * Must stay below SELECT, since field initializers run in order. Defaults to a query.
     */
    public String operate = SELECT;
}
