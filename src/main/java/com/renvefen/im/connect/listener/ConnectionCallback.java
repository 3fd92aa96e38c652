package com.renvefen.im.connect.listener;

import com.talratia.im.client.ImClient;
import com.talratia.im.client.listener.ImConnectionListener;
import com.logging.config.DebugLog;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.text.StringUtil;
import com.renvefen.im.connect.ImConnector;

/**
 * 连接回调
 */
public class ConnectionCallback implements ImConnectionListener {
    public void onConnected() {
        DebugLog.info("连接成功");
        // Logs in only when both the stored user id and password are non-blank; the user id must
        // be numeric or parseLong throws.
        if (!StringUtil.isBlank(UserPrefs.getUserId()) && !StringUtil.isBlank(UserPrefs.getPwd())) {
            ImConnector.getInstance().login(Long.parseLong(UserPrefs.getUserId()), UserPrefs.getPwd());
        }
    }

    /**
     * Any channel error starts a reconnect.
     */
    public void exceptionCaught(Throwable ex) {
        DebugLog.debug("异常" + ex.getMessage());
        ImConnector.getInstance().reconnect();
    }

    public void onDisconnected() {
        // Reconnects only if the channel has not reopened in the meantime, on a fresh client: the
        // closed one counts as initialised and would not connect again.
        if (!ImClient.getInstance().isOpen()) {
            ImClient.getInstance().disconnect();
            ImConnector.getInstance().reconnect();
        }
    }
}
