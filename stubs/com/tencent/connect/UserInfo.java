package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ open SDK's UserInfo: the QQ profile query. There is no QQ server here, so
 * the query ends as cancelled.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /**
     * Cancels at once, before returning; QQ's SDK answers later, after its request.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
