package braberio.renvefen.com.framework.http;

import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import braberio.renvefen.com.httpclient.request.HttpRequest;

/**
 * Sends an HttpRequest to the app's server (through UploadManager.request); tag names the call.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only forwards to UploadManager.request: tag, request and callback pass through unchanged.
     */
    public <T> void sendRequest(String tag, HttpRequest request, HttpCallback<T> callback) {
        UploadManager.getInstance().request(tag, request, callback);
    }
}
