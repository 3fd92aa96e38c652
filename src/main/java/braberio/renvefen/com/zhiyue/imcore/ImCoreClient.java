/*
 * Keeps a single static IM client for the process, sends login, chat, command and history messages
 * through it, and forwards each server event to ImMsgHandleService. initImClient must succeed
 * before any send does anything; until then, and after disconnect, every send returns false. login
 * stores the member's id in a static field that queryHistory, sendCommand and sendMessage use
 * afterwards, so those calls depend on an earlier login. Callbacks turns each listener event into
 * an intent carrying the keys the class comment lists, and starts the handling service with it.
 */
package braberio.renvefen.com.zhiyue.imcore;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImOptions;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.talratia.im.client.domain.body.MessageHistory;
import com.talratia.im.client.domain.body.MessageLogin;
import com.talratia.im.client.listener.ImConnectionListener;
import com.talratia.im.client.listener.ImLoginListener;
import com.talratia.im.client.listener.ImMessageListener;

import java.util.Date;
import java.util.UUID;

import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.imsocket.service.ImMsgHandleService;

/**
 * The IM service's connection to the IM server: its own talratia ImClient. What the server sends
 * goes to ImMsgHandleService as the receiver's intent: cbtkey 1 connection (conncbkey 1 connected,
 * 2 closed, 3 error), 2 login (logincbkey 1 done, 2 refused with login_code), 3 a message
 * (msgcbkey 1 chat, 2 command, 3 delivery ack, 4 offline list, 5 history, 7 delete) in
 * im_message_body.
 */
public class ImCoreClient {

    /**
     * Shared by every method; it is set only by initImClient, and set to null by disconnect or by
     * a failed init.
     */
    private static ImClient client;
    /**
     * The id from the last login call as a string; null until the first login.
     */
    private static String userId;

    /** Connects to the IM server unless the connection is open; true when it is. */
    public static synchronized boolean initImClient(String hostName, int port) {
        // An open connection is kept as it is, so calling this again while connected does not
        // reconnect.
        if (client != null && client.isOpen()) {
            return true;
        }
        // A client that exists but is no longer open is disconnected before a new one replaces it.
        if (client != null) {
            client.disconnect();
        }
        // One Callbacks object is registered as the connection, login and message listener, so all
        // three kinds of event reach the same callback method.
        Callbacks callbacks = new Callbacks();
        ImOptions options = new ImOptions();
        options.setIm_host(hostName);
        options.setIm_port(port);
        options.setImConnectionListener(callbacks);
        options.setImLoginListener(callbacks);
        options.setImMessageListener(callbacks);
        client = new ImClient();
        // When init fails, the half-made client is disconnected and dropped; the next call starts
        // afresh, and sends return false in the meantime.
        if (!client.init(options)) {
            client.disconnect();
            client = null;
            return false;
        }
        return true;
    }

    /** Logs the member in; the server answers the login with its code. */
    public static boolean login(long userId, String token, int loginType) {
        // The id is stored before sending, so it is set even when no connection is open and the
        // send returns false.
        ImCoreClient.userId = String.valueOf(userId);
        Message message = new Message(2001);
        message.setObject(new MessageLogin(ImCoreClient.userId, token));
        return send(message);
    }

    public static synchronized void disconnect() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    public static boolean sendTxtMessage(String fromId, String toId, String content, int msgType, int chatType) {
        MessageBody body = body(fromId, toId, msgType);
        body.setText(content);
        // Text, media and group messages all go out with the same outer type, 1000; only the
        // body's fields and type differ between them.
        return send(1000, body);
    }

    public static boolean sendMediaMessage(String fromId, String toId, long duration, String url, String content, int msgType, int chatType) {
        MessageBody body = body(fromId, toId, msgType);
        body.setUrl(url);
        body.setText(content);
        body.setTimeLength(duration);
        return send(1000, body);
    }

    public static boolean sendGroupMessage(String fromId, String toId, long groupId, long time, String url, String content, int msgType, int chatType) {
        MessageBody body = body(fromId, toId, msgType);
        body.setUrl(url);
        body.setText(content);
        return send(1000, body);
    }

    public static boolean sendCmdMessage(String fromId, String toId, String cmd, String content, String ext) {
        // Command messages always get body type 6001 and outer type 6000, whatever the caller
        // passes.
        MessageBody body = body(fromId, toId, 6001);
        body.setCmd(cmd);
        body.setText(content);
        return send(6000, body);
    }

    public static boolean sendExtCmdMessage(String fromId, String toId, long startTime, long endTime, String cmd, String content, String ext) {
        return sendCmdMessage(fromId, toId, cmd, content, ext);
    }

    public static boolean sendSimpleMessage(String fromId, String toId, String content) {
        return sendTxtMessage(fromId, toId, content, 1001, 2);
    }

    /** Asks the server for the member's messages of that time. */
    public static boolean queryHistory(Date startTime, Date endTime) {
        MessageHistory history = new MessageHistory();
        // Uses the id from the last login; before any login it is null.
        history.setUserId(userId);
        history.setStartTime(startTime);
        history.setEndTime(endTime);
        Message message = new Message(4001);
        message.setObject(history);
        return send(message);
    }

    public static boolean sendCommand(String cmd, String content) {
        // Sends a command from the logged-in member with no recipient, along the same path as
        // sendCmdMessage.
        return sendCmdMessage(userId, null, cmd, content, null);
    }

    /** Sends a chat message whose id and fields the app set; the sender is the logged-in member. */
    public static boolean sendMessage(MessageBody body) {
        // Replaces any sender that the body carries with the id from the last login.
        body.setFromId(userId);
        return send(1000, body);
    }

    private static MessageBody body(String fromId, String toId, int type) {
        MessageBody body = new MessageBody();
        body.setFromId(fromId);
        body.setToId(toId);
        // Each body built here gets a fresh random UUID as its message id.
        body.setMsgId(UUID.randomUUID().toString());
        body.setType(type);
        return body;
    }

    private static boolean send(int type, MessageBody body) {
        Message message = new Message(type);
        message.setObject(body);
        return send(message);
    }

    private static boolean send(Message message) {
        // Reading the field once into a local means a disconnect that sets it to null between the
        // check and the call cannot cause a NullPointerException. Sends are not synchronized,
        // unlike initImClient and disconnect.
        ImClient current = client;
        return current != null && current.sendMessage(message);
    }

    /** Hands one callback to ImMsgHandleService, which passes it on to the receiver. */
    static void callback(int cbtkey, String key, int value, Message message, Integer loginCode) {
        // The service is started from the application context, so no activity is needed while
        // listener events arrive.
        Context context = RenveFenApplication.getInstance();
        Intent intent = new Intent(context, ImMsgHandleService.class);
        intent.putExtra("cbtkey", cbtkey);
        // The key tells which group the value belongs to: for example, conncbkey with 2 means the
        // connection closed.
        intent.putExtra(key, value);
        if (loginCode != null) {
            intent.putExtra("login_code", loginCode.intValue());
        }
        if (message != null) {
            // The message travels as a JSON string, so the receiving service must parse it back
            // into a message.
            intent.putExtra("im_message_body", JSON.toJSONString(message));
        }
        // Each event starts the service again with a new intent, and the service receives every
        // one through its start command.
        context.startService(intent);
    }

    private static class Callbacks implements ImConnectionListener, ImLoginListener, ImMessageListener {

        public void onConnected() {
            callback(1, "conncbkey", 1, null, null);
        }

        public void onDisconnected() {
            callback(1, "conncbkey", 2, null, null);
        }

        public void exceptionCaught(Throwable cause) {
            callback(1, "conncbkey", 3, null, null);
        }

        public void onSuccess() {
            callback(2, "logincbkey", 1, null, null);
        }

        public void onError(int error, String errorMsg) {
            // The server's error code travels as the login_code extra.
            callback(2, "logincbkey", 2, null, error);
        }

        public void onMessageReceived(Message message) {
            callback(3, "msgcbkey", 1, message, null);
        }

        public void onCmdMessageReceived(Message cmdMessage) {
            callback(3, "msgcbkey", 2, cmdMessage, null);
        }

        public void onMessageDeliveryAckReceived(Message message) {
            callback(3, "msgcbkey", 3, message, null);
        }

        public void onMessageOffLine(Message message) {
            callback(3, "msgcbkey", 4, message, null);
        }

        public void onMessageHistory(Message message) {
            callback(3, "msgcbkey", 5, message, null);
        }

        public void onMessageDelete(Message message) {
            callback(3, "msgcbkey", 7, message, null);
        }

        public void onMessageChanged(Message message, Object changed) {
        }
    }
}
