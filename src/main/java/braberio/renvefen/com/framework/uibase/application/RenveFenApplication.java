package braberio.renvefen.com.framework.uibase.application;

import com.renvefen.braberio.app.LoadInitApplication;
import com.talratia.im.client.domain.body.MessageBody;

import braberio.renvefen.com.util.AppInitChecker;
import braberio.renvefen.com.zhiyue.imcore.ImCoreClient;
import braberio.renvefen.com.zhiyue.state.LockStateManager;

/**
 * The tree's Application: the program's start chain (LoadInitApplication) runs first; this keeps
 * the app object for getInstance(). The connect and zhiyue-era send calls do nothing here: the
 * shell's Application (ZYApplication) hands them on to the bound IM service.
 */
public class RenveFenApplication extends LoadInitApplication {
    private static RenveFenApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        LockStateManager.getInstance().init(this);
    }

    public static RenveFenApplication getInstance() {
        return instance;
    }

    /** True in the app's main process, where the start steps and the event bus are set up. */
    public boolean initEventBusCheck() {
        return AppInitChecker.shouldInit(this);
    }

    /** Connects the member to the IM server. */
    public void connectImServer(String userId, String token) {
    }

    public void disconnectImServer() {
    }

    public void clearImCache() {
    }

    public void sendMessage(String fromId, String toId, String text, int type, int sendType) {
    }

    public void sendMediaMessage(String fromId, String toId, long mediaId, String mediaMD5,
                                 String mediaSuffix, int mediaType, int sendType) {
    }

    public void sendTimedMessage(String fromId, String toId, long timevalued, long expiredat, String text,
                                 String keyword, int type, int sendType) {
    }

    public void sendTextMessage(String text, String toId, String msgId, int tag, int magWay) {
    }

    /**
     * The send service's messages: each goes to the IM server through the IM service's connection
     * (ImCoreClient) under the id it was stored with, so the server's delivery ack finds it. The
     * server relays the body's type, text, file and its id; tag, way, self-destroy, parm and the
     * chat kind are not fields of the relayed body.
     */
    public void sendTextMessage(String text, String toId, String msgId, int tag, int magWay, int isDestroy,
                                String parm, int isChat) {
        MessageBody body = body(1001, toId, msgId, null, null, 0);
        body.setText(text);
        ImCoreClient.sendMessage(body);
    }

    public void sendVideoMessage(String url, String fileName, String coverImg, long length, long timeLength,
                                 String toId, String msgId, int tag, int magWay, int isDestroy, String parm,
                                 int isChat) {
        MessageBody body = body(5002, toId, msgId, url, fileName, length);
        body.setCoverImg(coverImg);
        body.setTimeLength(timeLength);
        ImCoreClient.sendMessage(body);
    }

    public void sendVoiceMessage(String url, String fileName, long length, long timeLength, String toId,
                                 String msgId, int tag, int magWay, int isDestroy, String parm, int isChat) {
        MessageBody body = body(5003, toId, msgId, url, fileName, length);
        body.setTimeLength(timeLength);
        ImCoreClient.sendMessage(body);
    }

    public void sendImageMessage(String url, String fileName, long length, String toId, String msgId, int tag,
                                 int magWay, int isDestroy, String parm, String imgMD5, int isChat) {
        ImCoreClient.sendMessage(body(5001, toId, msgId, url, fileName, length));
    }

    /** A private picture (type 5005). */
    public void sendImageMessageWithParm(String url, String fileName, long length, String toId, String msgId,
                                         String parm, int tag, int magWay, int isDestroy, String imgMD5,
                                         int isChat) {
        ImCoreClient.sendMessage(body(5005, toId, msgId, url, fileName, length));
    }

    public void sendImageMessageDefault(String url, String fileName, long length, String toId, String msgId,
                                        int tag, int magWay, int isDestroy, String parm, String imgMD5,
                                        int isChat) {
        ImCoreClient.sendMessage(body(5005, toId, msgId, url, fileName, length));
    }

    private static MessageBody body(int type, String toId, String msgId, String url, String fileName, long length) {
        MessageBody body = new MessageBody();
        body.setType(type);
        body.setToId(toId);
        body.setMsgId(msgId);
        body.setUrl(url);
        body.setFileName(fileName);
        body.setLength(length);
        return body;
    }

    /** Moves the chat with this member to the top of the recent chats. */
    public void updateLatestChat(long chatId, boolean isChat) {
    }

    /** The member's greeting in this chat was answered: the chat's guide changes. */
    public void changeGuide(long chatId, String msgId) {
    }
}
