package braberio.renvefen.com.httpclient.callback;

import com.google.gson.Gson;

/**
 * Reads an answer of the app's server (BaseRsp envelope and body) into its Rsp class with Gson.
 */
public class ResponseParser<T> implements GenericsSerializer {

    /**
     * One Gson for every parser; the class holds no state of its own.
     */
    private static final Gson GSON = new Gson();

    @Override
    public <R> R deserialize(String response, Class<R> classOfT) {
        // A field the JSON lacks keeps its Java default: 0, false or null.
        return GSON.fromJson(response, classOfT);
    }
}
