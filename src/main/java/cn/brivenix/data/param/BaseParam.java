package cn.brivenix.data.param;

import cn.brivenix.data.vo.BaseVo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Base of every request. Public fields are serialized by fastjson, and the subclass's interId
 * picks the endpoint.
 */
public class BaseParam<T extends BaseVo> {
    /**
     * Sent with every request unless a caller overrides it.
     */
    public int ver = 1000;
    public Integer companyId = 136;
    /**
     * Not serialized: this holds the parsed reply, not request data.
     */
    @JSONField(serialize = false)
    public T data;


    /**
     * Not serialized; local flag, true by default, for whether the result is shown on screen.
     */
    @JSONField(serialize = false)
    public boolean show = true; //默认是需要现实到界面上去的
}
