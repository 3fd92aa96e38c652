package braberio.renvefen.com.mine.presenter;

import java.util.HashMap;

import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.request.HttpRequest;

/**
 * The signed-in member's requests of the mine and gift presenters: a POST to the key's service,
 * carrying his id (p2) beside the fields given.
 */
public class MemberRequest {

    /**
     * A new map on each call, so callers can add fields without touching other requests.
     */
    public static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p2", String.valueOf(AppSession.getInstance().getUserId()));
        return params;
    }

    /**
     * Sends only the member id.
     */
    public static HttpRequest post(String key) {
        return post(key, params());
    }

    public static HttpRequest post(String key, HashMap<String, String> params) {
        return new HttpRequest(ApiConfig.getInstance().getUrl(key), 2, params);
    }
}
