package com.renvefen.im.connect;

import com.talratia.im.client.ImClient;

/**
 * Opens the IM channel only if it is not already open.
 */
class InitTask implements Runnable {
    private final ImConnector connector;

    InitTask(ImConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        if (!ImClient.getInstance().isOpen()) {
            connector.initOptions();
            // A failed init is tried again at the next reconnect, login or send, not at once.
            ImClient.getInstance().init(connector.options);
        }
    }
}
