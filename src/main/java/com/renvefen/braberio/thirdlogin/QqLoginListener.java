/*
 * Tencent SDK listener for the QQ user-info request. On completion it posts the response to
 * QqLogin's handler as message 0, then starts QqLoginNotifyThread to post it again as message 1.
 * Errors and cancellation are ignored.
 */
package com.renvefen.braberio.thirdlogin;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final QqLogin qqLogin;

    QqLoginListener(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        Message msg = new Message();
        msg.obj = jsonResponse;
        msg.what = 0;
        qqLogin.messageHandler.sendMessage(msg);
        new QqLoginNotifyThread(this, response).start();

    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }

}
