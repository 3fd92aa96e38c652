/*
 * Background thread that posts the QQ user-info response to QqLogin's handler as message 1.
 * Handler.sendMessage accepts calls from any thread, and the handler logs the message on its own
 * Looper thread.
 */
package com.renvefen.braberio.thirdlogin;

import android.os.Message;

import org.json.JSONObject;

class QqLoginNotifyThread extends Thread {
    final QqLoginListener listener;
    final Object result;

    QqLoginNotifyThread(QqLoginListener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {

        JSONObject jsonResponse = (JSONObject) result;
        Message msg = new Message();
        msg.obj = jsonResponse;
        msg.what = 1;
        listener.qqLogin.messageHandler.sendMessage(msg);
    }
}
