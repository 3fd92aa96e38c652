package braberio.renvefen.com.httpclient.callback;

/**
 * Turns an answer's JSON text into an object of the given class.
 */
public interface GenericsSerializer {

    <T> T deserialize(String response, Class<T> classOfT);
}
