package cn.brivenix.data.param;

/**
 * 紧急联系人信息
 */
public class PhoneParam {
    /**
     * One emergency contact; this is not a request itself, so it has no base fields.
     */
    public String phoneNo;
    public String name;
    public String relation;
}
