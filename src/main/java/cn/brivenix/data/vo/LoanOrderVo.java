/*
 * Response wrapper holding a list of Load entries, one per loan order; as in ImageVo, the list
 * field is spelled Body.
 */
package cn.brivenix.data.vo;

import java.util.ArrayList;

public class LoanOrderVo extends BaseVo {
    public ArrayList<Load> Body;

    public class Load {
        public Integer loanid;
        public String orderNo;
        public int reqMoney;
        public String reqTime;
        public String endTime;
        public int loanStatus;
        public int lateFlag;

        @Override
        public String toString() {
            // Prints every field; loanid is an Integer, so an unset id prints as null rather than
            // 0.
            return "Load{" +
                    "loanid=" + loanid +
                    ", orderNo='" + orderNo + '\'' +
                    ", reqMoney=" + reqMoney +
                    ", reqTime='" + reqTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", loanStatus=" + loanStatus +
                    ", lateFlag=" + lateFlag +
                    '}';
        }
    }
}
