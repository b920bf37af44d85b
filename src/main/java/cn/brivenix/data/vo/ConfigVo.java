/*
 * Response wrapper whose Body holds five integer day settings for the term, interest and fees.
 */
package cn.brivenix.data.vo;

public class ConfigVo extends BaseVo {
    public Body body;

    public class Body {
        public int days;
        public int interestDay;
        public int lateFeeDay;
        public int lateFeeDay2;
        public int magFeeDay;
    }
}
