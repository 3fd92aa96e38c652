/*
 * Wraps the IM client: builds text, voice and image messages, sends them, and starts login and
 * reconnection on background threads. reconnect runs InitTask, which fills the shared options
 * through initOptions and initialises the client only if its channel is closed; login runs
 * LoginTask, which logs in when the channel is open and otherwise reconnects. The connection
 * callback set in the options calls login again once connected.
 */
package com.renvefen.im.connect;

import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImOptions;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.util.MessageHelp;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.common.httpurl.RealmName;
import com.renvefen.im.connect.listener.ConnectionCallback;
import com.renvefen.im.connect.listener.LoginCallback;
import com.renvefen.im.connect.listener.MessageCallback;

public class ImConnector implements BaseLoadedListener {
    /**
     * Package-visible so InitTask can pass it to ImClient.init.
     */
    static ImOptions options;

    private static ImConnector instance;

    /**
     * The options are made once, with the instance; initOptions fills them before ImClient.init.
     */
    public static ImConnector getInstance() {
        if (instance == null) {
            options = new ImOptions();
            instance = new ImConnector();
        }
        return instance;
    }

    public Message buildTextMessage(String content, String toId) {
        return MessageHelp.getInstance().createTextMessage(content, toId);
    }

    public Message buildVoiceMessage(String url, String fileName, Long fileSize, Long duration, String toId) {
        return MessageHelp.getInstance().createVoiceMessage(url, fileName, fileSize, duration, toId);
    }

    public Message buildImageMessage(String url, String fileName, Long imgSize, String toId) {
        return MessageHelp.getInstance().createImgMessage(url, fileName, imgSize, toId);
    }

    /**
     * Sends only on an open channel; otherwise it starts a reconnect, and nothing here keeps the
     * message for a later retry. Exceptions are printed, not rethrown.
     */
    public void sendMessage2(Message message) {
        try {
            if (ImClient.getInstance().isOpen()) {
                ImClient.getInstance().sendMessage(message);
            } else {
                ImConnector.getInstance().reconnect();//短线重连
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void login(Long uid, String password) {
        try {
            new Thread(new LoginTask(this, uid, password)).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * InitTask calls this right before ImClient.init.
     */
    public void initOptions() {
        // Each call rereads the IM host and installs fresh connection, login and message
        // callbacks.
        options.setIm_host(RealmName.getInstance().getIM());
        options.setIm_port(RealmName.REALM_IM_PORT);
        options.setImConnectionListener(new ConnectionCallback());
        options.setImLoginListener(new LoginCallback());
        options.setImMessageListener(new MessageCallback());
    }

    /**
     * Every call starts a new thread; InitTask does nothing if the channel is already open.
     */
    public void reconnect() {
        new Thread(new InitTask(this)).start();
    }

    @Override
    public void onException(AsyncBean bean, int exception, String desc) {

    }

    @Override
    public void onSuccess(AsyncBean bean, Object obj) {

    }

    @Override
    public void onError(AsyncBean bean, int error, String msg) {

    }
}
