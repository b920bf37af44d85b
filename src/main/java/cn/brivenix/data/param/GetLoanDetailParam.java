package cn.brivenix.data.param;

import cn.brivenix.data.vo.GetLoanDetailVo;

/**
 * 获取借款详情
 */
public class GetLoanDetailParam extends BaseParam<GetLoanDetailVo> {
    /**
     * Both custId and loanId are needed to find one loan.
     */
    public final String interId = "toa.getLoanDetail";
    public String custId;
    public String loanId;
}
