/*
 * Turns each kind of deposit message into a field map through message, sends it to the
 * deposit_save service through save, and sends the outcome either to the listener or to a toast.
 * Image and voice messages go through UploadManager first, and their map is built only in the
 * upload's onSuccess, once the file's url is known. A failed upload goes straight to refused and
 * never reaches the save request. The listener field decides what a finished save does: with a
 * listener set, it gets the result; with none, a success posts AddDepositMsgEvent, shows a toast
 * and finishes the context if it is an Activity. The gift catalogue, playback and voice download
 * do not touch the save path.
 */
package braberio.renvefen.com.mine.presenter;

import android.app.Activity;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;
import braberio.renvefen.com.framework.event.AddDepositMsgEvent;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.callback.FileDownloadCallback;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.entity.GiftListEntiy;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.DepositMsgAddRsp;
import braberio.renvefen.com.httpclient.responseentity.GetGiftListRsp;
import braberio.renvefen.com.mine.R;
import com.renvefen.braberio.util.ToastUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves the member's deposit (auto-reply) messages on the server: text (1001), image (5001, the
 * picture uploaded first), voice (5003, the recording uploaded first) and gift request (5006); id
 * 0 adds one, another id changes that one. It also keeps the gift catalogue that gift requests
 * show (load), and plays and fetches the voice messages of the list.
 * A saved message is told to the listener (the list screen), or else the edit screen tells the
 * list (AddDepositMsgEvent) and closes.
 */
public class DepositUploader extends BaseController {

    /**
     * Takes save results in place of the default toast-and-close handling. The save callbacks read
     * the listener field only when the response arrives, so a listener set just before a submit
     * still applies.
     */
    public interface DepositListView {
        /** A message was saved; msg says so. */
        void showToast(String msg);

        /** A message was not saved; msg says why. */
        void showHint(String msg);
    }

    /**
     * Receives the absolute path of a local voice file, whether it was already on disk or has just
     * been downloaded.
     */
    public interface PathCallback {
        void onPathReady(String path);
    }

    /**
     * Receives the gift list as the server returned it, after each entry has been written to the
     * local table.
     */
    public interface GiftsCallback {
        void onGifts(ArrayList<GiftListEntiy> gifts);
    }

    /**
     * Used for resource strings and toasts. After a save with no listener set, it is also finished
     * if it is an Activity.
     */
    private final Context context;
    private DepositListView listener;
    /**
     * Handed to MediaPlayerManager on each play call. It stays null until setPlaybackListener is
     * called.
     */
    private MediaPlayerManager.PlaybackListener playbackListener;

    public DepositUploader(Context context) {
        this.context = context;
    }

    public void setListener(DepositListView listener) {
        this.listener = listener;
    }

    /** Keeps the server's gift catalogue in the local gift table. */
    public void load() {
        load(null);
    }

    /** Keeps the gift catalogue, then hands it to callback (when not null). */
    public void load(final GiftsCallback callback) {
        // The request carries only the member id. A failed response or an empty body writes
        // nothing and does not call the callback.
        sendRequest(MemberRequest.post("gift_list"), new JsonResponseCallback<GetGiftListRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(GetGiftListRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    for (GiftListEntiy gift : response.getBody()) {
                        // Each gift is copied field by field into a database entity and written
                        // with its own insertOrReplace call.
                        GiftInfoEnitiy info = new GiftInfoEnitiy();
                        info.setCode(gift.getCode());
                        info.setName(gift.getName());
                        info.setImgUrl(gift.getImgUrl());
                        info.setDiamondsNumber(gift.getDiamondsNumber());
                        YSDaoMaster.getInstance().insertOrReplace(info);
                    }
                    if (callback != null) {
                        // The callback gets the response list itself, not the stored entities.
                        callback.onGifts(response.getBody());
                    }
                }
            }
        });
    }

    /**
     * With id 0 a new text message is added; any other id is sent as depositId and changes that
     * message. content is sent as given: it is not trimmed or checked for empty.
     */
    public void submitText(long id, String content) {
        HashMap<String, String> params = message(id, "1001");
        params.put("content", content);
        save(params);
    }

    /**
     * The gift code is sent as text together with the message words, so a gift request carries
     * both.
     */
    public void submitGift(long id, int presentCode, String content) {
        HashMap<String, String> params = message(id, "5006");
        params.put("presentCode", String.valueOf(presentCode));
        params.put("content", content);
        save(params);
    }

    /**
     * The picture at path is uploaded under name first. Only the url the upload reports back goes
     * to deposit_save; the local path is never sent. id is final because the upload callback reads
     * it later.
     */
    public void uploadMsgImage(String name, String path, final long id) {
        UploadManager.getInstance().upload(name, path, 1, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                HashMap<String, String> params = message(id, "5001");
                params.put("url", url);
                save(params);
            }

            @Override
            public void onFailure(String path) {
                refused(context.getString(R.string.mine_deposit_upload_failed));
            }
        });
    }

    /**
     * The upload name is the last part of path, so /rec/42.amr uploads as 42.amr. seconds is sent
     * as timelength together with the uploaded url.
     */
    public void uploadMsgVoice(String path, final int seconds, final long id) {
        UploadManager.getInstance().upload(new File(path).getName(), path, 2, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                HashMap<String, String> params = message(id, "5003");
                params.put("url", url);
                params.put("timelength", String.valueOf(seconds));
                save(params);
            }

            @Override
            public void onFailure(String path) {
                refused(context.getString(R.string.mine_deposit_upload_failed));
            }
        });
    }

    /**
     * Starts from MemberRequest.params, so each deposit message carries the member id beside
     * depositId and msgType. Callers then add the fields of their own message type.
     */
    private HashMap<String, String> message(long id, String type) {
        HashMap<String, String> params = MemberRequest.params();
        params.put("depositId", String.valueOf(id));
        params.put("msgType", type);
        return params;
    }

    /**
     * All four message types end up here and are handled alike. A refused save passes the server's
     * message to refused; a network error passes the generic no-network string.
     */
    private void save(HashMap<String, String> params) {
        sendRequest(MemberRequest.post("deposit_save", params), new JsonResponseCallback<DepositMsgAddRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(DepositMsgAddRsp response, int id) {
                if (!response.isSucc()) {
                    refused(response.getMsg());
                } else if (listener != null) {
                    listener.showToast(response.getMsg());
                } else {
                    // With no listener, this runs on the edit screen. The event is posted before
                    // the screen closes, so the list is still told to reload.
                    EventBus.getDefault().post(new AddDepositMsgEvent());
                    ToastUtils.showToast(context, response.getMsg());
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refused(context.getString(com.renvefen.braberio.R.string.networke_no));
            }
        });
    }

    /**
     * Shared failure path for upload failures, refused saves and network errors. The message goes
     * to the listener's showHint when one is set, and otherwise to a toast on context.
     */
    private void refused(String msg) {
        if (listener != null) {
            listener.showHint(msg);
        } else {
            ToastUtils.showToast(context, msg);
        }
    }

    public void setPlaybackListener(MediaPlayerManager.PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Plays path with whatever playback listener was last set.
     */
    public void play(String path) {
        MediaPlayerManager.getInstance().play(path, playbackListener);
    }

    /** The voice at url as the file dir/name, fetched when it is not there yet. */
    public void downloadVoice(String dir, final String name, String url, final PathCallback callback) {
        // dir and name fix the cache file. A second call with the same name finds the file and
        // calls back at once, without a request.
        final File file = new File(dir, name);
        if (file.exists()) {
            callback.onPathReady(file.getAbsolutePath());
            return;
        }
        // The response body is written to file in parseNetworkResponse, and onResponse receives
        // the saved file. On error nothing further happens and callback is not called, so the
        // caller gets no path.
        HttpUploader.get().url(url).build().execute(new HttpCallback<File>() {
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                return FileDownloadCallback.save(response, file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onPathReady(response.getAbsolutePath());
            }
        });
    }
}
