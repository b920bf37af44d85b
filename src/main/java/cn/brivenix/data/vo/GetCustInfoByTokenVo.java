/*
 * Response wrapper for a customer lookup by token; Body mixes string ids and contact data with
 * integer status flags and credit amounts. Body is a non-static inner class, so building one by
 * hand needs an enclosing instance (vo.new Body()).
 */
package cn.brivenix.data.vo;

public class GetCustInfoByTokenVo extends BaseVo {
    public Body body;

    public class Body {

        public String token;
        public String agentId;
        public String subAgentId;
        public String custId;
        public String custName;
        public int cardBindStatus;
        public String phoneNo;
        public int status;
        public int mobileStatus;
        public int zfbStatus;
        public String custNumber;
        public int addrbookStatus;
        public String headimgUrl;
        public int certificationStatus;
        public int hasElinkman;
        public int authedCredit;
        public int usedCredit;
        public String activeDate;
        public int isBlack;

    }
}
