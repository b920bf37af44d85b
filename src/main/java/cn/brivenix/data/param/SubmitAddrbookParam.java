package cn.brivenix.data.param;

import java.util.List;

/**
 * 提交通讯录的请求因子
 */
public class SubmitAddrbookParam extends BaseParam {
    public final String interId = "toa.submitAddrbook";
    public String custId;
    /**
     * Each contact is serialized with only a name and a phoneNo.
     */
    public List<ContractInfo> list;

    public static class ContractInfo {
        public String name;
        public String phoneNo;
    }
}
