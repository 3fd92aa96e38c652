package com.renvefen.braberio.thirdlogin;

import android.os.Message;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.b {
    final QqLogin qqLogin;

    QqLoginListener(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        Message msg = new Message();
        msg.obj = jsonResponse;
        msg.what = 0;
        qqLogin.messageHandler.sendMessage(msg);
        new QqLoginNotifyThread(this, response).start();

    }

    @Override
    public void a(com.tencent.tauth.d error) {

    }

    @Override
    public void b() {

    }

}
