/*
 * Handler that logs QQ user-info responses under QqLogin's tag. what 0 arrives from
 * QqLoginListener and what 1 from QqLoginNotifyThread, and any other code is ignored.
 */
package com.renvefen.braberio.thirdlogin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

class QqLoginHandler extends Handler {
    final QqLogin qqLogin;

    QqLoginHandler(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                JSONObject response = (JSONObject) msg.obj;
                Log.i(QqLogin.LOG_TAG, response.toString());
                break;

            case 1:
                JSONObject response1 = (JSONObject) msg.obj;
                Log.i(QqLogin.LOG_TAG, response1.toString());
                break;
        }
    }
}
