package braberio.renvefen.com.framework.uibase.controller;

import braberio.renvefen.com.framework.http.HttpManager;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import braberio.renvefen.com.httpclient.request.HttpRequest;

/**
 * Base of the screens' controllers: sends their requests to the app's server, tagged with the
 * controller's class.
 */
public class BaseController {

    protected <T> void sendRequest(HttpRequest request, HttpCallback<T> callback) {
        // The tag is the subclass's own simple name, not "BaseController".
        HttpManager.getInstance().sendRequest(getClass().getSimpleName(), request, callback);
    }
}
