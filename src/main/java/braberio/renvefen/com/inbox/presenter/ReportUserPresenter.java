/*
 * Uploads the evidence files one at a time, starting each upload from the previous one's success
 * and collecting the addresses the server returns. It then posts the report with those addresses.
 * Any upload failure stops the chain and hands the failed path to onSubmitError. Every result goes
 * to the Callback passed to submitReport.
 */
package braberio.renvefen.com.inbox.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import braberio.renvefen.com.framework.http.HttpManager;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.ReportRsp;

/**
 * Sends a report on a member: the evidence photos go to the upload service one after the other,
 * then the report (the reported member a77, the reason a14, the photos' addresses a113) to the
 * server's report_user service.
 */
public class ReportUserPresenter {

    public interface Callback {
        void onSubmitError(String msg);

        void showReportSuccess();
    }

    private final Callback callback;

    public ReportUserPresenter(Callback callback) {
        this.callback = callback;
    }

    public void submitReport(long uid, String reason, Map<String, String> files, Callback callback) {
        // The entries are copied into a list so their order stays fixed for the index uploadNext
        // uses. An empty map sends the report at once with no addresses.
        uploadNext(uid, reason, new ArrayList<Map.Entry<String, String>>(files.entrySet()), new ArrayList<String>(), callback);
    }

    private void uploadNext(final long uid, final String reason, final List<Map.Entry<String, String>> files,
                            final List<String> urls, final Callback callback) {
        // urls.size() counts the finished uploads, so it is also the index of the next file. With
        // 3 files and 2 addresses, files.get(2) goes next.
        if (urls.size() == files.size()) {
            sendReport(uid, reason, urls, callback);
            return;
        }
        Map.Entry<String, String> file = files.get(urls.size());
        // Each entry's key and value are passed to the upload exactly as they are.
        UploadManager.getInstance().upload(file.getKey(), file.getValue(), 1, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                urls.add(url);
                uploadNext(uid, reason, files, urls, callback);
            }

            @Override
            public void onFailure(String path) {
                // The chain stops here: later files are not uploaded and no report is sent.
                callback.onSubmitError(path);
            }
        });
    }

    private void sendReport(long uid, String reason, List<String> urls, final Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // p2 is the reporting member's own id, taken from the session.
        params.put("p2", String.valueOf(AppSession.getInstance().getUserId()));
        params.put("a77", String.valueOf(uid));
        params.put("a14", reason);
        // The addresses are joined with commas, so ["a","b"] becomes "a,b"; with no addresses the
        // value is empty.
        params.put("a113", android.text.TextUtils.join(",", urls));
        HttpManager.getInstance().sendRequest("report_user", new HttpRequest(ApiConfig.getInstance().getUrl("report_user"), 2, params),
                new JsonResponseCallback<ReportRsp>(new ResponseParser<ReportRsp>()) {
                    @Override
                    public void onResponse(ReportRsp response, int id) {
                        if (response != null && response.isSucc()) {
                            callback.showReportSuccess();
                        } else {
                            // A null answer passes a null message to onSubmitError.
                            callback.onSubmitError(response == null ? null : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onSubmitError(e.getMessage());
                    }
                });
    }
}
