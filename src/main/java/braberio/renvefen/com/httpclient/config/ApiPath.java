/*
 * Names the services of the app's server by key. ApiConfig.getUrl puts each key after the server
 * address and "api/", so LOGIN resolves to the server address followed by "api/login". The keys
 * are plain strings, so adding a service needs only a new constant here.
 */
package braberio.renvefen.com.httpclient.config;

/**
 * The service keys that ApiConfig.getUrl resolves.
 */
public class ApiPath {
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String SERVER_CONFIG = "server_config";
    public static final String USER_SETTING = "user_setting";
    public static final String USER_PROFILE = "user_profile";
    public static final String SETTINGS = "settings";
    public static final String ACCOUNT_INFO = "account_info";
    public static final String WX_ACCOUNT_SUBMIT = "wx_account_submit";
    public static final String WX_USER_INFO_UPLOAD = "wx_user_info_upload";
    public static final String WX_BIND_INFO = "wx_bind_info";
    public static final String PAY_SERVICE = "pay_service";
    public static final String ABOUT_ME = "about_me";
    public static final String ACTIVE = "active";
    public static final String LOGIN_RECORD = "login_record";
    public static final String USER_VOICE = "user_voice";
    public static final String USER_VIDEO = "user_video";
}
