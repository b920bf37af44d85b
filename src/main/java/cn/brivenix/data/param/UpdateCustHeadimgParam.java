package cn.brivenix.data.param;

/**
 * 修改头像
 */
public class UpdateCustHeadimgParam extends BaseParam {
    /**
     * Sends custId with a new headimgUrl.
     */
    public final String interId = "toa.updateCustHeadimg";
    public String custId;
    public String headimgUrl;
}
