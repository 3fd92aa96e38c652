package braberio.renvefen.com.httpclient.request;

import java.util.HashMap;

import braberio.renvefen.com.httpclient.params.NetWorkRequetParams;

/**
 * A request to send (HttpManager.sendRequest): the request settings under the name the
 * controllers use. method 1 is GET, 2 is POST.
 */
public class HttpRequest extends NetWorkRequetParams {

    /**
     * method takes the values 1 or 2 given in the class comment. The constructors only pass their
     * arguments on.
     */
    public HttpRequest(String url, int method) {
        super(url, method);
    }

    public HttpRequest(String url, int method, HashMap<String, String> params) {
        super(url, method, params);
    }

    /**
     * forceRefresh is handed to NetWorkRequetParams unchanged.
     */
    public HttpRequest(String url, int method, HashMap<String, String> params, boolean forceRefresh) {
        super(url, method, params, forceRefresh);
    }
}
