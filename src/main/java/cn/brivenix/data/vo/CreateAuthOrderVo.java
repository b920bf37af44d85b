/*
 * Response wrapper whose Body carries a business number and two URL strings.
 */
package cn.brivenix.data.vo;

public class CreateAuthOrderVo extends BaseVo  {
    public Body body;

    public class Body {
        public String bizNo;
        public String bizURL;
        public String collectUrl;
    }
}
