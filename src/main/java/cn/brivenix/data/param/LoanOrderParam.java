package cn.brivenix.data.param;

import cn.brivenix.data.vo.LoanOrderVo;

/**
 * 获取订单列表的类
 */
public class LoanOrderParam extends BaseParam<LoanOrderVo> {
    /**
     * pageNo and pageSize default to 0 unless the caller sets them.
     */
    public final String interId = "toa.getLoans";
    public String custId;
    public int pageNo;
    public int pageSize;
}
