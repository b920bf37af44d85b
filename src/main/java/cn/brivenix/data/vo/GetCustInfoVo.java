/*
 * Response wrapper for customer info whose Body holds one record per check: Alipay, bank card,
 * real-name and carrier. Unlike GetAuthDetailVo's, these nested classes are static and
 * Serializable, so they can be built without an outer instance and passed where Serializable is
 * required; BankAuth also serves as SubmitCardBindVo's body.
 */
package cn.brivenix.data.vo;

import java.io.Serializable;

public class GetCustInfoVo extends BaseVo {
    public Body body;

    public static class Body {

        /**
         * A String here, while GetCustInfoByTokenVo and LoginByPhoneVo hold certificationStatus as
         * an int.
         */
        public String certificationStatus;

        public String authFaildResult;

        public AlipayAuth alipayAuth;

        public BankAuth bankAuth;

        public RealAuth realAuth;

        public CarrierAuth carrierAuth;
    }

    public static class AlipayAuth implements Serializable {

        public int auditStatus;

        public String commitTime;

        public String alipayAccount;

        public String successTime;

        /**
         * Five entries: account, an empty string, a fixed 'certification passed' label, commit
         * time, success time; auditStatus is not read.
         */
        public String[] toArray() {
            return new String[]{
                    alipayAccount
                    ,
                    ""
                    ,
                    "认证通过"
                    ,
                    commitTime
                    ,
                    successTime


            };
        }
    }

    public static class BankAuth implements Serializable {

        public int auditStatus;

        public String bankName;

        public String cardNo;

        public String commitTime;

        public String submitTime;

        public String message;

        public String logoUrl;

        public String addTime;

        public int code;
    }

    public static class RealAuth implements Serializable {

        public int auditStatus;

        public String name;

        public String idCard;

        public String cardValid;

        public String commitTime;

        public String successTime;

        /**
         * Five entries ending with successTime; unlike GetAuthDetailVo.RealAuth, commitTime is
         * left out.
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
                    successTime


            };
        }
    }

    public static class CarrierAuth implements Serializable {

        public int auditStatus;

        public String phoneNo;

        public String commitTime;

        public String successTime;

        /**
         * Five entries: phoneNo, three fixed labels, then successTime; commitTime is not included.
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
                    successTime


            };
        }
    }

}
