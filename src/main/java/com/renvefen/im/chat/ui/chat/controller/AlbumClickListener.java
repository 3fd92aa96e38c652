/*
 * Opens the photo album from the chat screen's multimedia button, but only after a partner profile
 * is found and a permission gate passes. The profile comes from the local database first. If it is
 * missing there, the presenter's fetched profile is used instead and persisted through MsgManage.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.prefs.ObjectPrefs;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.common.chat.common.utils.PhotoUtils;

class AlbumClickListener implements View.OnClickListener {
    final ChatPresenter presenter;

    AlbumClickListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onClick(View v) {
        // Keyed by the static partner id and the current client id.
        ChatPersonInfo person = ChatPersonInfoDB.getInstance().findChatPersonInfoById(ChatPresenter.chatUserId, ClientManage.getInstance().getClientId());
        if (presenter.personInfo != null && person == null) {
            person = presenter.personInfo;
            MsgManage.getInstance().savePersonInfo(presenter.personInfo);
        }
        if (person == null) {
            Toast.makeText(presenter.activity, "未获取到用户信息", Toast.LENGTH_SHORT).show();

        } else {
            // The gate applies only when the stored permission flag is false, the partner's extr1
            // is not "1" and the user's sex value is not "2"; otherwise the album opens directly.
            if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false) && !"1".equals(person.getExtr1())
                    && !"2".equals(UserPrefs.getSex())) {

                // For user type "2" the first pass stores the partner id under "isRobotNote" and
                // continues. Later only emptiness is checked, so every later attempt with any type
                // "2" partner shows the tip.
                if ("2".equals(person.getUserType())) {
                    String robotNoted = ObjectPrefs.getString("isRobotNote", "");
                    if (!TextUtils.isEmpty(robotNoted)) {//说明已经提示过了
                        presenter.showUnlockTip();
                        return;
                    }
                    ObjectPrefs.putString("isRobotNote", presenter.chatUserId);
                } else {
                    // The flag is already false to reach this branch, so the tip is shown and the
                    // album stays closed.
                    if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false)) {
                        presenter.showUnlockTip();
                        return;
                    }
                }
            }
            PhotoUtils.openAlbum(presenter.activity);
        }
    }
}
