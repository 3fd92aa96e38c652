/*
 * Reads the whole body as text and hands it to the serializer with the class that responseClass
 * finds at run time.
 */
package braberio.renvefen.com.httpclient.callback;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the answer into T, the type argument a subclass gives (new JsonResponseCallback<OnLineUserRsp>(p){...}),
 * with the serializer handed in. onResponse and onError do nothing unless a subclass overrides them.
 */
public class JsonResponseCallback<T> extends HttpCallback<T> {

    private final GenericsSerializer serializer;

    public JsonResponseCallback(GenericsSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return serializer.deserialize(response.body().string(), responseClass());
    }

    @SuppressWarnings("unchecked")
    private Class<T> responseClass() {
        // Walks from the runtime class up towards JsonResponseCallback and takes the first
        // superclass whose first type argument is a plain class: for new
        // BaseResponseCallback<Foo>(s){} that is Foo, while a type variable or a parameterized
        // type such as List<Foo> is skipped.
        for (Class<?> c = getClass(); c != JsonResponseCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // Reached for a direct instance with no subclass; thrown inside parsing, it ends in
        // onError.
        throw new IllegalStateException(getClass() + " names no answer class");
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.d("JsonResponseCallback", "request failed: " + e);
    }

    @Override
    public void onResponse(T response, int id) {
    }
}
