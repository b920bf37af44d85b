/*
 * Response wrapper for loans awaiting repayment; Body has summary totals and a list of Loans.
 * loanId is an Integer, so it stays null when unset while the int fields default to zero.
 */
package cn.brivenix.data.vo;

import java.util.List;

public class GetNeedPayLoansVo extends BaseVo {
    public Body body;

    public static class Loans {
        public String orderNo;
        public Integer loanId;
        public int reqMoney;
        public int lateDays;
        public int remainDays;
        public int lateFlag;
        public int lateFee;
    }

    public class Body {
        public int sumMoney;
        public int payBackNum;
        public int overDueNumber;
        public String recentPayDay;
        public List<Loans> loans;
    }
}
