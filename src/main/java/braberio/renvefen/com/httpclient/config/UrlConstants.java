package braberio.renvefen.com.httpclient.config;

/**
 * Service keys under the names the older IM service uses; ApiConfig.getUrl resolves them.
 */
public class UrlConstants {
    /** Another member's profile (param p2: his user id). */
    public static final String GET_USER_INFO = "user_preference";
}
