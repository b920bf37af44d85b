package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetNeedPayLoansVo;

/**
 * 获取需要还款的借款
 */
public class GetNeedPayLoansParam extends BaseParam<GetNeedPayLoansVo>{
    /**
     * Lists the loans still owing for custId.
     */
    public final String interId = "toa.getNeedPayLoans";
    public String custId; //用户的id
}
