package cn.brivenix.data.param;

/**
 * Raw BaseParam, so no typed reply. Unlike most params, interId here is not final.
 */
public class CrashParam extends BaseParam {
    public String interId = "toa.uploadCrash";

    /**
     * All fields are plain strings; null ones are left out of the JSON.
     */
    public String deviceId;
    public String deviceModel;
    public String netWorkType;
    public String appVersion;
    public String oSVersion;
    public String exceptionName;
    public String exceptionsStackDetail;
    public String versionCode;
    public String versionName;
    public String user;
    public String pageName;
    public String channelId;
    public String memoryInfo;
    public String exceptionType;
    public String date;
}
