/*
 * Serves the followed-hosts screen and its adapter. loadFollowList fetches one page of hosts and
 * reports the outcome to the VChatFollowView, requestUserInfo fetches one profile for a nameless
 * row, handleItemClick opens the VChat screen for a host, loadPhoto shows a picture, and playAudio
 * plays one voice intro at a time. The playing field holds the icon of the intro now playing;
 * playAudio, the completion callback and onPause all use it, so only one icon shows the pressed
 * state. setView must be called before a list reply arrives.
 */
package braberio.renvefen.com.nearby.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.renvefen.braberio.common.PhoneUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.daobase.db.entity.VChatEnity;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.UrlConstants;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.GetOtherUserInfoRsp;
import braberio.renvefen.com.httpclient.responseentity.VChatFollowRsp;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.nearby.R;
import okhttp3.Call;

/**
 * The VChat hosts the member follows, a page (a95) at a time from the server; a host's profile
 * when his row lacks it; a tap opens the VChat with him (the VCHAT address); his voice intro plays
 * until it ends, it is tapped again or the screen pauses.
 */
public class VChatFollowPresenter extends BaseController {

    public interface VChatFollowView {
        void showEmpty();

        void finishLoading();

        void showFollowList(List<VChatEnity> dataSource, boolean isCreate, boolean isHasMore);
    }

    public interface UserInfoCallback {
        void onUserInfo(UserInfo userInfo);
    }

    /** Where a picture is: at an address, or in a file of the device. */
    public enum ImageSource {
        NETWORK, LOCAL
    }

    private final Activity activity;
    private VChatFollowView view;
    /**
     * The icon of the playing intro, or null when nothing plays. Only playAudio sets it, and only
     * onPause clears it.
     */
    private ImageView playing;

    public VChatFollowPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setView(VChatFollowView view) {
        this.view = view;
    }

    /** isCreate: the screen's first load, which shows the loading dialog. */
    public void loadFollowList(final int page, boolean isCreate) {
        if (isCreate) {
            LoadingDialog.show(activity);
        }
        // The common parameters are copied into a new map before the page is added, so the map
        // returned by getCommonMapParams is not written to.
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a95", "" + page);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("vchat_follow"), 2, params),
                new JsonResponseCallback<VChatFollowRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(VChatFollowRsp response, int id) {
                        // The dialog is dismissed on every reply, even for later pages where
                        // isCreate was false and no dialog was shown.
                        LoadingDialog.dismiss();
                        // A failed reply only ends the loading, and an empty page 1 shows the
                        // empty state. Anything else goes to the list, with isCreate true exactly
                        // for page 1 (not the isCreate argument) and more pages flagged when
                        // hasNext is 1. For example, an empty page 3 with hasNext 0 sends an empty
                        // list, false, false.
                        boolean empty = response.getBody() == null || response.getBody().isEmpty();
                        if (!response.isSucc()) {
                            view.finishLoading();
                        } else if (empty && page == 1) {
                            view.showEmpty();
                        } else {
                            // The body is copied, so the view gets a list of its own.
                            view.showFollowList(empty ? new ArrayList<VChatEnity>()
                                    : new ArrayList<VChatEnity>(response.getBody()), page == 1, response.getHasNext() == 1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.dismiss();
                        view.finishLoading();
                    }
                });
    }

    public void requestUserInfo(long userId, boolean isFollow, final UserInfoCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The only parameter is "p2" with the user id; the common parameters are not added here.
        params.put("p2", "" + userId);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(UrlConstants.GET_USER_INFO), 2, params),
                new JsonResponseCallback<GetOtherUserInfoRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(GetOtherUserInfoRsp response, int id) {
                        // The callback runs only for a successful reply with a body; any other
                        // outcome calls nothing.
                        if (response.isSucc() && response.getBody() != null) {
                            callback.onUserInfo(response.getBody());
                        }
                    }
                });
    }

    public void handleItemClick(Activity from, VChatEnity host) {
        Map<String, String> params = new HashMap<String, String>();
        // The id and user type are turned into strings, and the map becomes a JSONObject inside
        // the VCHAT address, which UriRouter opens from the given activity.
        params.put(UIInterpreterParam.UIParam.CHAT_ID.key, host.getUserId() + "");
        params.put(UIInterpreterParam.UIParam.CHAT_NICK_NAME.key, host.getNickName());
        params.put(UIInterpreterParam.UIParam.CHAT_AVATAR.key, host.getPhotoUrl());
        params.put(UIInterpreterParam.UIParam.CHAT_USER_TYPE.key, host.getUserType() + "");
        UriRouter.getInstance().open(from, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.VCHAT, new JSONObject(params)));
    }

    public void loadPhoto(ImageSource sourceFrom, String photoUrl, ImageView photoImage) {
        ImageLoader.getInstance().displayImage(photoImage, sourceFrom == ImageSource.LOCAL ? "file://" + photoUrl : photoUrl);
    }

    /** Plays the voice at audio, showing it on the icon; a tap on the playing icon stops it. */
    public void playAudio(String audio, final ImageView audioPlayDismiss) {
        // This works as a toggle. Tapping icon A plays A; tapping B then stops A, resets A's icon
        // and plays B; tapping B again stops it and returns. The icons are compared by reference,
        // before onPause clears the field.
        boolean again = audioPlayDismiss == playing;
        onPause();
        if (again) {
            return;
        }
        playing = audioPlayDismiss;
        audioPlayDismiss.setImageResource(R.drawable.icon_voice_press);
        MediaPlayerManager.getInstance().play(audio, new MediaPlayerManager.PlaybackListener() {
            public void onPlayStarted(int duration, String path) {
            }

            public void onPlayCompleted(int duration, String path) {
                // When the intro ends by itself, the icon returns to normal and the field clears,
                // so a later tap on that icon plays it again.
                onPause();
            }

            public void onPlayPaused(int duration, String path) {
            }
        });
    }

    /** Stops the voice that plays. */
    public void onPause() {
        // The player is told to stop even when nothing plays; an icon is reset only if one is set.
        MediaPlayerManager.getInstance().stop();
        if (playing != null) {
            playing.setImageResource(R.drawable.icon_voice_nomal);
            playing = null;
        }
    }
}
