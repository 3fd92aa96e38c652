package braberio.renvefen.com.httpclient.config;

/**
 * The older name of ApiConfig's key lookup: resolves a UrlConstants key on the same server.
 */
public class UrlManager {

    private static final UrlManager INSTANCE = new UrlManager();

    public static UrlManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        return ApiConfig.getInstance().getUrl(key);
    }
}
