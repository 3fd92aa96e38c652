/*
 * Runs on its own thread from ImConnector.login: logs in with the given id and password when the
 * channel is open, otherwise starts a reconnect without logging in.
 */
package com.renvefen.im.connect;

import com.talratia.im.client.ImClient;

class LoginTask implements Runnable {
    private final ImConnector connector;
    final Long userId;
    final String password;

    LoginTask(ImConnector connector, Long userId, String password) {
        this.connector = connector;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void run() {
        if (ImClient.getInstance().isOpen()) {
            ImClient.getInstance().login(userId, password);
        } else {
            ImConnector.getInstance().reconnect();
        }
    }
}
