/*
 * Response wrapper for one loan's detail; Body holds ids, amounts, times and status flags plus a
 * list of Latefees, each with a money amount, an integer type and a creation time.
 */
package cn.brivenix.data.vo;

import java.util.List;

public class GetLoanDetailVo extends BaseVo {
    public Body body;

    public class Body {
        public int loanId;
        public String orderNo;
        public int reqMoney;
        public String reqTime;
        public String endTime;
        public int loanStatus;
        public int lateFlag;
        public int handleFee;
        public int lateFee;
        public String startTime;
        public List<Latefees> latefees;
    }

    public static class Latefees {
        public int money;
        public int type;
        public String createTime;
    }
}
