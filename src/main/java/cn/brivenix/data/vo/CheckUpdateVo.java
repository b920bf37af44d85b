/*
 * Response wrapper for an update check; its Body carries update URL, version, notes, the
 * needUpdate flag and callback and key strings.
 */
package cn.brivenix.data.vo;

public class CheckUpdateVo extends BaseVo{
    public Body body;
    public class Body{
        public String updateUrl;
        public String autoZfb;
        public int needUpdate;
        public String appVersion;
        public String copyRight;
        public String udPublicKey;
        public String udCallbackUrl;
        public String updateNote;
    }
}
