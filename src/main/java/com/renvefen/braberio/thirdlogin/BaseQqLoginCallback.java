/*
 * Base handler for the Tencent SDK's UI callbacks during QQ login. Every outcome first closes the
 * QqLogin progress dialog. Errors, cancellation and a null or empty JSON response then show a
 * short toast, while a non-empty JSON object goes to onLoginSuccess for subclasses to handle.
 */
package com.renvefen.braberio.thirdlogin;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseQqLoginCallback implements IUiListener {
    final QqLogin qqLogin;

    BaseQqLoginCallback(QqLogin qqLogin) {
        this.qqLogin = qqLogin;
    }

    @Override
    public void onComplete(Object response) {
        qqLogin.dismissProgressDialog();
        if (response == null) {
            Toast.makeText(qqLogin.activity, "返回为空登录失败", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The cast assumes the SDK delivers a JSONObject, and any other type throws
            // ClassCastException here.
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                Toast.makeText(qqLogin.activity, "返回为空登录失败", Toast.LENGTH_SHORT).show();
                return;
            } else {
                onLoginSuccess((JSONObject) response);
                return;
            }
        }
    }

    /**
     * Empty in this class, so a success does nothing unless a subclass such as QqLoginCallback
     * overrides it.
     */
    protected void onLoginSuccess(JSONObject response) {
    }

    @Override
    public void onError(UiError uiError) {
        qqLogin.dismissProgressDialog();
        Toast.makeText(qqLogin.activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        qqLogin.dismissProgressDialog();
        Toast.makeText(qqLogin.activity, "取消QQ登录", Toast.LENGTH_SHORT).show();
    }
}
