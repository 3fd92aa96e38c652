package braberio.renvefen.com.httpclient.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request does with its answer. parseNetworkResponse runs on the request's thread and turns
 * the answer into T; onResponse (with that T) or onError then runs on the main thread. id is the
 * request's id (0).
 */
public abstract class HttpCallback<T> {

    /**
     * Throwing here sends the request to onError instead of onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    /**
     * Runs on the main thread, after a parse that succeeded.
     */
    public abstract void onResponse(T response, int id);
}
