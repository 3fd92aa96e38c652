package braberio.renvefen.com.httpclient.callback;

/**
 * The end of an UploadManager upload, on the main thread: onSuccess with the address the server
 * keeps the file under, or onFailure with the local path that was not uploaded.
 */
public class UploadCallback {

    /**
     * Both do nothing here; a caller overrides the one it needs.
     */
    public void onSuccess(String url) {
    }

    public void onFailure(String url) {
    }
}
