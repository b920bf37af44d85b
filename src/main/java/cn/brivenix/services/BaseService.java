package cn.brivenix.services;

import android.content.Context;

import cn.brivenix.data.vo.LoginByPhoneVo;

/**
 * The session: one process-wide instance of public fields, shared by every screen.
 */
public class BaseService {

    private static BaseService instance = new BaseService();

    public static BaseService getInstance() {
        return instance;
    }

    /** The most recently created screen. */
    public Context context;
    /** The session token, sent with every request; "" when logged out. */
    public String token = "";
    /** The logged-in user; null when logged out. */
    public LoginByPhoneVo.Body userInfo;
    public boolean isLogin;
    public boolean isLogout;
    /** Set when the password change logged the user out: the settings screen closes itself. */
    public boolean shouldFinish;
    /** 1: back from the login screen opens MainActivity (LoginActivity then resets it to 0). */
    public int loginSource;
    /** How many of the four verification steps passed (CommonService.countAuthItems). */
    public int authPassCount;
    public int authStatus;
    /** The verification business number (toa.createAuthOrder). */
    public String bizNo;
    public String msgVersion;
    /** The Alipay step's way: "1" or empty web authorisation, else the account form (toa.checkUpdate). */
    public String alipayAuthType;
    /** The Alipay authorisation page (toa.createAuthOrder). */
    public String aliAuthUrl;
    public String aliAuthFlag;
    public String copyrightOwner;
    public String udCallbackUrl;
    public String udPublicKey;
    /** The push client id. */
    public String clientId;
    /** Put around an uploaded file's url. */
    public String imageUrlPrefix = "";
    public String imageUrlSuffix = "";
}
