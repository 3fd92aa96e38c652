package braberio.renvefen.com.httpclient.callback;

/**
 * A JsonResponseCallback under the name the IM receiver uses for its user-info request.
 */
public class BaseResponseCallback<T> extends JsonResponseCallback<T> {

    public BaseResponseCallback(GenericsSerializer serializer) {
        // The subclass must name T, or parsing throws IllegalStateException.
        super(serializer);
    }
}
