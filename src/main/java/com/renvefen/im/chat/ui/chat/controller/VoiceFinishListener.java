/*
 * Receives a finished voice recording from the keyboard's record button and routes it after the
 * same profile lookup and permission gate as the album and send buttons. Robot-type partners get
 * the local file path saved as a local message of type "6". Other partners get the file uploaded,
 * and VoiceUploadListener then sends the voice message with the returned URL.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.common.prefs.ObjectPrefs;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.im.chat.im.constants.UserType;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.common.httpurl.HttpUrlManage;
import com.renvefen.im.common.httpurl.UrlName;

import java.io.File;
import java.io.FileNotFoundException;

import sj.keyboard.widget.AudioRecordButton;

class VoiceFinishListener implements AudioRecordButton.AudioFinishRecorderListener {
    final ChatPresenter presenter;

    VoiceFinishListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onFinished(float second, String filePath, String fileSize, String duration) {
        // The profile is read from the database by the static partner id and current client id; a
        // profile held only in the presenter is persisted first.
        ChatPersonInfo person = ChatPersonInfoDB.getInstance().findChatPersonInfoById(ChatPresenter.chatUserId, ClientManage.getInstance().getClientId());
        if (presenter.personInfo != null && person == null) {
            person = presenter.personInfo;
            MsgManage.getInstance().savePersonInfo(presenter.personInfo);
        }
        if (person == null) {
            Toast.makeText(presenter.activity, "未获取到用户信息", Toast.LENGTH_SHORT).show();
        } else {
            // The gate is skipped when the permission flag is set, the partner's extr1 is "1" or
            // the user's sex value is "2".
            if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false) && !"1".equals(person.getExtr1())
                    && !"2".equals(UserPrefs.getSex())) {

                // The first type "2" recording stores the partner id and passes; later recordings
                // to any type "2" partner show the tip and are not sent.
                if ("2".equals(person.getUserType())) {
                    String robotNoted = ObjectPrefs.getString("isRobotNote", "");
                    if (!TextUtils.isEmpty(robotNoted)) {//说明已经提示过了
                        presenter.showUnlockTip();
                        return;
                    }
                    ObjectPrefs.putString("isRobotNote", presenter.chatUserId);
                } else {
                    // The flag was already false to reach here, so this shows the tip and returns.
                    if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false)) {
                        presenter.showUnlockTip();
                        return;
                    }
                }
            }
            if (person == null || UserType.ROBOT_CLIENT.equals(person.getUserType())) {
                // This path posts events through notifyRefresh but makes no refreshMessages call
                // itself.
                presenter.notifyRefresh(filePath, "6");
            } else {
                AsyncBean asyncBean = new AsyncBean();
                asyncBean.setEvent_tag(UrlName.URL_N_IM_VOICE);
                asyncBean.setmDecryption(false);
                asyncBean.setMethod(2);
                asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_IM_VOICE));

                RequestParams params = new RequestParams();
                // When the client holds common request params they become the base, and the upload
                // fields are added to them.
                if (YSClient.getInstance().getmRequestParams() != null) {
                    params = YSClient.getInstance().getmRequestParams();
                }
                try {
                    File audioFile = new File(filePath);
                    // A missing file ends silently, with no upload, toast or callback.
                    if (audioFile.exists()) {
                        params.put("userFile", audioFile);
                        params.put("fileName", audioFile.getName());
                        params.put("fileType", UrlName.URL_N_IM_VOICE);
                        asyncBean.setParams(params);
                        // Only the file name, not the full path, is passed on, together with the
                        // recorded seconds and the size string from the button; the duration
                        // argument is not forwarded.
                        HttpRequest.getInstance().getDate(asyncBean, new VoiceUploadListener(this, second, audioFile.getName(), fileSize));
                    }
                } catch (FileNotFoundException ex) {
                    // RequestParams.put with a File declares FileNotFoundException; here it is
                    // only logged.
                    ex.printStackTrace();
                }
            }
        }
    }
}
