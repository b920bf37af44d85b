/*
 * Response wrapper for phone login; Body returns customer identity, token, card fields, status
 * flags and credit amounts. It has oldStatus, cardNumber and bankName, which
 * GetCustInfoByTokenVo's Body lacks, but no agent ids or activeDate.
 */
package cn.brivenix.data.vo;

public class LoginByPhoneVo extends BaseVo {
    public Body body;

    public class Body {
        public String custId;
        public String custName;
        public int cardBindStatus;
        public String phoneNo;
        public int status;
        public int oldStatus;
        public int mobileStatus;
        public int zfbStatus;
        public int addrbookStatus;
        public String cardNumber;
        public String headimgUrl;
        public int certificationStatus;
        public int hasElinkman;
        public int authedCredit;
        public int usedCredit;
        public int isBlack;
        public String bankName;
        public String token;
        public String custNumber;
    }
}
