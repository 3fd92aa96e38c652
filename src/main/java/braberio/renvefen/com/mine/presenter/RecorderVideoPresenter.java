/*
 * loadData puts the camera preview into the screen and asks the server for the kept video.
 * beginRecording and stopRecording drive the preview's recorder, and handleRecordingComplete takes
 * a finished take's files and length. send serves both the query and the final save, told apart by
 * url. The local take (videoPath, coverPath, seconds) and the server's videoUrl are held apart, so
 * deleting a take still leaves the server's video to play.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.renvefen.braberio.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import braberio.renvefen.com.daobase.db.UserVideoEntity;
import braberio.renvefen.com.framework.media.SelfCameraPreviewRecorderView;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.UserVideoRsp;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.RecorderVideoActivity;

/**
 * The member's video introduction (up to 30 seconds) through the camera's preview and recorder:
 * a finished take shows its cover, which plays it; submit uploads the video and its cover and the
 * server keeps them for the member, to review.
 */
public class RecorderVideoPresenter extends BaseController {

    /**
     * Passed to the preview as its longest take, in seconds.
     */
    private static final int MAX_SECONDS = 30;

    private final RecorderVideoActivity activity;
    /** A take may be started: the camera's preview is up. */
    public boolean canRecord;
    /** A finished take waits to be submitted or thrown away. */
    public boolean recordCompleted;
    /**
     * Local files of the current take. They are null when there is none, which both onSubmitClick
     * and onConvertClick check.
     */
    private String videoPath;
    private String coverPath;
    /**
     * Address of the video the server already keeps; onConvertClick falls back to it when no local
     * take exists.
     */
    private String videoUrl;
    /**
     * Length of the current take, set by handleRecordingComplete and sent as timeLength when the
     * take is saved.
     */
    private int seconds;

    public RecorderVideoPresenter(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        activity.cameraPreview = new SelfCameraPreviewRecorderView(activity);
        activity.cameraPreview.setMaxVideoRecorderTime(MAX_SECONDS);
        activity.cameraFrame.addView(activity.cameraPreview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.bindCameraCallbacks();
        canRecord = true;
        // With no url, the request only asks for the kept video and its state.
        send(null, null);
    }

    /** Asks for the member's video introduction, or, with url, keeps that video as it. */
    private void send(final String url, String coverUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a34", UserSession.getInstance().getUserId() + "");
        if (url != null) {
            params.put("url", url);
            params.put("imgUrl", coverUrl);
            params.put("timeLength", seconds + "");
        }
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(ApiPath.USER_VIDEO), 2, params),
                new JsonResponseCallback<UserVideoRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(UserVideoRsp response, int id) {
                        UserVideoEntity video = response.getBody();
                        // A failed call, no body, or a body without an address changes nothing on
                        // screen.
                        if (!response.isSucc() || video == null || video.url == null) {
                            return;
                        }
                        if (url != null) {
                            ToastUtils.showToast(activity, activity.getString(R.string.video_sent));
                            // A save answer closes the screen after its toast.
                            activity.finish();
                        } else if (!recordCompleted) {
                            videoUrl = video.url;
                            activity.emptyLayout.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(activity.convertImage, video.imgUrl);
                            activity.statusText.setText(activity.getString(video.status == 1 ? R.string.state_tv_one : R.string.state_tv));
                        }
                    }
                });
    }

    public void beginRecording() {
        if (!activity.cameraPreview.startRecording()) {
            // When the recorder will not start, the activity's recording flag is cleared and a
            // permission hint is shown.
            activity.recording = false;
            ToastUtils.showToast(activity, activity.getString(R.string.chat_error_check_pms));
        }
    }

    public void stopRecording() {
        activity.cameraPreview.stopRecording();
    }

    public void handleRecordingComplete(String videoPath, String thumbnailPath, int seconds) {
        this.videoPath = videoPath;
        this.coverPath = thumbnailPath;
        this.seconds = seconds;
        activity.recording = false;
        // The thumbnail is a local path, so it is loaded as a file URI. The status text is
        // formatted with the length, for example 12 for a twelve-second take.
        ImageLoader.getInstance().displayImage(activity.convertImage, "file://" + thumbnailPath);
        activity.statusText.setText(activity.getString(R.string.video_recorded, seconds));
    }

    public void onSubmitClick() {
        // Needs both the finished flag and a local file; if either is missing, video_none is shown
        // and nothing is uploaded.
        if (!recordCompleted || videoPath == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.video_none));
            return;
        }
        // One failure handler is shared by both uploads: either failing shows upload_err and
        // nothing is saved.
        final UploadCallback failed = new UploadCallback() {
            @Override
            public void onFailure(String path) {
                ToastUtils.showToast(activity, activity.getString(R.string.upload_err));
            }
        };
        UploadManager.getInstance().upload(new File(videoPath).getName(), videoPath, 2, new UploadCallback() {
            @Override
            public void onSuccess(final String url) {
                // The cover is uploaded only after the video succeeded, and send gets both
                // addresses only after both uploads succeed.
                UploadManager.getInstance().upload(new File(coverPath).getName(), coverPath, 1, new UploadCallback() {
                    @Override
                    public void onSuccess(String coverUrl) {
                        send(url, coverUrl);
                    }

                    @Override
                    public void onFailure(String path) {
                        failed.onFailure(path);
                    }
                });
            }

            @Override
            public void onFailure(String path) {
                failed.onFailure(path);
            }
        });
    }

    public void onRestClick() {
        onDeleteClick();
    }

    /** Throws the take away, so another may be recorded. */
    public void onDeleteClick() {
        if (videoPath != null) {
            new File(videoPath).delete();
        }
        if (coverPath != null) {
            new File(coverPath).delete();
        }
        videoPath = null;
        coverPath = null;
        // videoUrl is left as it was, so onConvertClick can still play the server's video after a
        // take is thrown away.
        recordCompleted = false;
        activity.convertImage.setImageDrawable(null);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.statusText.setText("");
    }

    /** The cover plays the take, or the video the server keeps. */
    public void onConvertClick() {
        // A local take wins over the kept video; with neither, the tap does nothing.
        Uri video = videoPath != null ? Uri.fromFile(new File(videoPath)) : videoUrl != null ? Uri.parse(videoUrl) : null;
        if (video != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4"));
        }
    }
}
