/*
 * Runs each request asynchronously and routes its result through an HttpCallback. The response is
 * closed right after parseNetworkResponse returns, so parsing must read the body there; everything
 * the caller sees afterwards comes through the main-thread posts. RequestBuilder assembles the
 * request for execute and needs its calls in the order url, file, build, execute.
 */
package braberio.renvefen.com.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import braberio.renvefen.com.httpclient.callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the tree's HTTP requests on one OkHttpClient (the application's, from init): a file
 * upload (upload(), multipart POST), a download (get()), and UploadManager's requests. The answer
 * goes to the callback's parseNetworkResponse on OkHttp's thread, then to onResponse or onError on
 * the main thread.
 */
public class HttpUploader {

    /**
     * A default client serves requests until init replaces it; calls already made keep the client
     * they were created on.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static RequestBuilder upload() {
        return new RequestBuilder();
    }

    /**
     * Same builder as upload(); without file() it sends a GET.
     */
    public static RequestBuilder get() {
        return new RequestBuilder();
    }

    public static <T> void execute(Request request, final HttpCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx status, say 404, becomes IOException("HTTP 404") and reaches
                    // onError instead of the parser.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    main.post(new Runnable() {
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                } finally {
                    // Runs before the posted callbacks do, so they must not touch the response.
                    response.close();
                }
            }
        });
    }

    /** A GET of url, or, once file() gave it a file, a multipart POST of that file. */
    public static class RequestBuilder {
        private final Request.Builder request = new Request.Builder();
        private RequestBody body;

        public RequestBuilder url(String url) {
            request.url(url);
            return this;
        }

        public RequestBuilder file(File file, MediaType type, String name) {
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(name, file.getName(), RequestBody.create(type, file)).build();
            return this;
        }

        /**
         * Only here is the file attached as a POST body; file() without build() still sends a GET.
         */
        public RequestBuilder build() {
            if (body != null) {
                request.post(body);
            }
            return this;
        }

        public <T> void execute(HttpCallback<T> callback) {
            HttpUploader.execute(request.build(), callback);
        }
    }
}
