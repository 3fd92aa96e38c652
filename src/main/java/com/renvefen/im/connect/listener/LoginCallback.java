/*
 * Only logs the login result at debug level; the error code and text given to onError are not
 * logged.
 */
package com.renvefen.im.connect.listener;

import com.talratia.im.client.listener.ImLoginListener;
import com.logging.config.DebugLog;

/**
 * 登录回调
 */
public class LoginCallback implements ImLoginListener {
    @Override
    public void onSuccess() {
        DebugLog.debug("登录成功！");
    }

    @Override
    public void onError(int i, String s) {
        DebugLog.debug("登录失败！");
    }
}
