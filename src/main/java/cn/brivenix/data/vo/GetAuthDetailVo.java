/*
 * Response wrapper for authentication details, plus static record types for Alipay, carrier, bank
 * and real-name checks. body is typed only as Object and no field here refers to the nested
 * classes, so a caller has to turn body into one of them. The three types with toArray flatten
 * themselves into six-entry string arrays; BankAuth has no such method.
 */
package cn.brivenix.data.vo;

public class GetAuthDetailVo extends BaseVo {
    public Object body;

    public static class AlipayAuth {

        public String alipayAccount;
        public String auditRemark;
        public int auditStatus;
        public String commitTime;
        public String successTime;

        /**
         * Returns account, then the constants "1", "认证通过" (certification passed) and "3", then
         * commit and success times; auditStatus and auditRemark are not read, so the array is the
         * same for any audit state.
         */
        public String[] toArray() {
            return new String[]{
                    alipayAccount
                    ,
                    "1"
                    ,
                    "认证通过"
                    ,
                    "3"
                    ,
                    commitTime
                    ,
                    successTime

            };
        }
    }

    public static class CarrierAuth {
        public String auditRemark;
        public int auditStatus;
        public String commitTime;
        public String phoneNo;
        public String successTime;

        /**
         * Same six-entry layout with phoneNo first and three fixed labels in the middle
         * ('uploaded', 'certification passed', 'review passed').
         */
        public String[] toArray() {
            return new String[]{
                    phoneNo
                    ,
                    "已上传"
                    ,
                    "认证通过"
                    ,
                    "审核通过"
                    ,
                    commitTime
                    ,
                    successTime

            };
        }
    }

    public static class BankAuth {
        public String addTime;
        public String auditRemark;
        public int auditStatus;
        public String bankName;
        public String cardNo;
        public int code;
        public String commitTime;
        public String logoUrl;
        public String message;
        public String submitTime;
    }

    public static class RealAuth {
        public String auditRemark;
        public int auditStatus;
        public String cardValid;
        public String commitTime;
        public String idCard;
        public String name;
        public String successTime;

        /**
         * Name, idCard and cardValid, a fixed 'review passed' label, then commit and success
         * times.
         */
        public String[] toArray() {
            return new String[]{
                    name
                    ,
                    idCard
                    ,
                    cardValid
                    ,
                    "审核通过"
                    ,
                    commitTime
                    ,
                    successTime

            };
        }
    }
}
