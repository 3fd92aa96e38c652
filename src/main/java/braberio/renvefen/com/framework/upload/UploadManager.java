/*
 * Builds the program's HTTP requests and passes them to HttpUploader.execute, which answers
 * through the caller's HttpCallback. request() turns a NetWorkRequetParams into a form POST or a
 * query GET. upload() sends one local file as a multipart POST and reports either the stored
 * file's address or, on any failure, the local path.
 */
package braberio.renvefen.com.framework.upload;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.params.NetWorkRequetParams;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the tree's requests to the app's server: request() a service call (requestType 1 GET with
 * the params in the query, 2 POST with them as a form), upload() a file to the upload service.
 */
public class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public <T> void request(String tag, NetWorkRequetParams params, HttpCallback<T> callback) {
        Request.Builder request = new Request.Builder().tag(tag);
        Map<String, String> fields = params.extraParams;
        // Only requestType 2 posts; 1 or any other value sends a GET, so a params object with
        // requestType 0 goes out as a query.
        if (params.requestType == 2) {
            FormBody.Builder form = new FormBody.Builder();
            if (fields != null) {
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    // A null value becomes an empty field, so {a=null} posts a= rather than
                    // dropping the key.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            request.url(params.url).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(params.url).newBuilder();
            if (fields != null) {
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            request.url(url.build());
        }
        HttpUploader.execute(request.build(), callback);
    }

    /**
     * Uploads the file at path under name; type 1 is an image, 2 a voice or video file. The server
     * answers the file's address as a JSON string.
     */
    public void upload(String name, final String path, int type, final UploadCallback callback) {
        // The query text is appended as is, with no separator or encoding, so the configured
        // upload URL must already end where a parameter can follow; type 1 gives fileType=5001,
        // any other type 5003.
        String url = ApiConfig.getInstance().getServerConfig().getUploadUrl()
                + "fileType=" + (type == 1 ? 5001 : 5003) + "&fileName=" + name;
        HttpUploader.upload().url(url)
                .file(new File(path), MediaType.parse("application/octet-stream"), "userFile").build()
                .execute(new HttpCallback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The body must be a JSON string literal: a body of "abc" yields abc, and
                        // a body of null yields null, which onResponse reports as a failure.
                        return new Gson().fromJson(response.body().string(), String.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors, non-2xx answers and bodies Gson cannot parse all end
                        // here, and each reports the local path so the caller knows which file did
                        // not go up.
                        callback.onFailure(path);
                    }

                    @Override
                    public void onResponse(String url, int id) {
                        if (url == null || url.isEmpty()) {
                            callback.onFailure(path);
                        } else {
                            callback.onSuccess(url);
                        }
                    }
                });
    }
}
