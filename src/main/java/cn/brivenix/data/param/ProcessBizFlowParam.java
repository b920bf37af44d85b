package cn.brivenix.data.param;

import cn.brivenix.data.vo.ProcessBizFlowVo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 执行业务流程的接口
 */
public class ProcessBizFlowParam extends BaseParam<ProcessBizFlowVo>{
    /**
     * Here the operate constants are neither final nor static.
     */
    public final String interId = "toa.processBizFlow";
    public String bizNo;
    public String taskId;

    @JSONField(serialize = false)
    public String SELECT = "select";

    @JSONField(serialize = false)
    public String DROP = "drop";

    @JSONField(serialize = false)
    public String UPDATE = "update";

    /**
     * Needs SELECT to be initialised first, so keep the declaration order.
     */
    public String operate = SELECT;
}
