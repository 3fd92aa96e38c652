package braberio.renvefen.com.httpclient.config;

import com.renvefen.braberio.config.UrlConfig;

/**
 * Resolves the keys the screens name (ApiPath, "vip_user_list", "about_service", ...) to the
 * addresses of the app's server: every key is a service or page under "api/" of the server that
 * UrlConfig.getServerUrl() gives (the braberio.server setting).
 */
public class ApiConfig {

    /**
     * Eager singleton with no changing state, so any thread may use it.
     */
    private static final ApiConfig INSTANCE = new ApiConfig();
    private final ServerConfig serverConfig = new ServerConfig();

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        // The server URL must end in "/"; e.g. a server "<server>/" and key "login" give
        // "<server>/api/login".
        return UrlConfig.getServerUrl() + "api/" + key;
    }

    /** A setting's value; the settings the code reads are page addresses, so it is the key's address. */
    public String getValue(String key) {
        return getUrl(key);
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static class ServerConfig {

        /** The file upload service; callers append "fileType=...&fileName=...". */
        public String getUploadUrl() {
            // Not under "api/"; the trailing "?" lets callers append the query as it is.
            return UrlConfig.getServerUrl() + "upload.service?";
        }
    }
}
