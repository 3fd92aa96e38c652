/*
 * Sends the typed chat text when the send button is tapped. Input passes three checks in order:
 * network connected, not blank after trimming, and at most 400 characters after trimming. Each
 * failure shows its own toast and keeps the text. It then resolves the partner profile and applies
 * the same permission gate as the album and voice buttons. Finally it either saves robot-type
 * chats locally or sends through ChatPresenter.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.common.prefs.ObjectPrefs;
import com.renvefen.im.StringIds;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.im.constants.UserType;
import com.renvefen.im.chat.im.messages.MsgManage;

class SendClickListener implements View.OnClickListener {
    final ChatPresenter presenter;

    SendClickListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onClick(View v) {
        String message = presenter.activity.keyboard.getEtChat().getText().toString();
        if(!NetWorkUtils.isConnectNet(presenter.activity)){
            Toast.makeText(presenter.activity, presenter.activity.getString(StringIds.networke_no), Toast.LENGTH_SHORT).show();
        } else if (message != null && TextUtils.isEmpty(message.trim())) {
            Toast.makeText(presenter.activity, presenter.activity.getString(StringIds.input_msg), Toast.LENGTH_SHORT).show();
        } else if (message != null && message.trim().length() > 400) {
            Toast.makeText(presenter.activity, presenter.activity.getString(StringIds.input_msg_len), Toast.LENGTH_SHORT).show();
        } else {
            // Keyed here by the partner id and UserPrefs.getUserId() as the current user id.
            ChatPersonInfo person = ChatPersonInfoDB.getInstance().findChatPersonInfoById(ChatPresenter.chatUserId, UserPrefs.getUserId());

            if (presenter.personInfo != null && person == null) {
                person = presenter.personInfo;
                MsgManage.getInstance().savePersonInfo(presenter.personInfo);
            }
            if (person == null) {
                Toast.makeText(presenter.activity, "未获取到用户信息", Toast.LENGTH_SHORT).show();
            } else {
                if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false) && !"1".equals(person.getExtr1())
                        && !"2".equals(UserPrefs.getSex())) {

                    // The first type "2" chat stores the partner id and passes. Once "isRobotNote"
                    // is non-empty, every later send to any type "2" partner shows the tip.
                    if ("2".equals(person.getUserType())) {
                        String robotNoted = ObjectPrefs.getString("isRobotNote", "");
                        if (!TextUtils.isEmpty(robotNoted)) {//说明已经提示过了
                            presenter.showUnlockTip();
                            return;
                        }
                        ObjectPrefs.putString("isRobotNote", presenter.chatUserId);
                    } else {
                        // The flag is already false to reach here, so the tip is shown and nothing
                        // is sent.
                        if (!ObjectPrefs.getBoolean("chat_PermissionInfo", false)) {
                            presenter.showUnlockTip();
                            return;
                        }
                    }
                }
                // Robot clients get the text saved locally as type "2" instead of being sent.
                if (person == null || UserType.ROBOT_CLIENT.equals(person.getUserType())) {
                    presenter.notifyRefresh(message, "2");
                } else {
                    presenter.sendTextMessage(message);
                }
                presenter.refreshMessages();
                // The input is cleared only after a send or local save; the gate's early returns
                // leave the text in place.
                presenter.activity.keyboard.getEtChat().setText("");
            }
        }
    }
}
