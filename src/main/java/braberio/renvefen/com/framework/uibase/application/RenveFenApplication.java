package braberio.renvefen.com.framework.uibase.application;

import android.text.TextUtils;

import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.talratia.im.client.domain.body.MessageBody;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.util.AppInitChecker;
import braberio.renvefen.com.zhiyue.imcore.ImCoreClient;
import braberio.renvefen.com.zhiyue.state.LockStateManager;

/**
 * The tree's Application: the program's start chain (LoadInitApplication) runs first; this keeps
 * the app object for getInstance(). The connect and zhiyue-era send calls do nothing here: the
 * shell's Application (ZYApplication) hands them on to the bound IM service.
 */
public class RenveFenApplication extends LoadInitApplication {
    private static final String GUIDE = "chat_guide_";
    private static RenveFenApplication instance;

    @Override
    public void onCreate() {
        // Set before the start chain runs, so getInstance() already answers while it does.
        instance = this;
        super.onCreate();
        // Runs after the start chain has finished.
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

    /**
     * The send service's messages: each goes to the IM server through the IM service's connection
     * (ImCoreClient) under the id it was stored with, so the server's delivery ack finds it. The
     * server relays the body's type, text, file, chat kind (isChat) and its id; tag, way,
     * self-destroy and parm are not fields of the relayed body.
     */
    public void sendTextMessage(String text, String toId, String msgId, int tag, int magWay, int isDestroy,
                                String parm, int isChat) {
        // The msgId given is the one stored locally, so the server's ack matches the stored
        // message.
        MessageBody body = body(1001, toId, msgId, null, null, 0, isChat);
        body.setText(text);
        ImCoreClient.sendMessage(body);
    }

    public void sendVideoMessage(String url, String fileName, String coverImg, long length, long timeLength,
                                 String toId, String msgId, int tag, int magWay, int isDestroy, String parm,
                                 int isChat) {
        MessageBody body = body(5002, toId, msgId, url, fileName, length, isChat);
        body.setCoverImg(coverImg);
        body.setTimeLength(timeLength);
        ImCoreClient.sendMessage(body);
    }

    public void sendVoiceMessage(String url, String fileName, long length, long timeLength, String toId,
                                 String msgId, int tag, int magWay, int isDestroy, String parm, int isChat) {
        MessageBody body = body(5003, toId, msgId, url, fileName, length, isChat);
        body.setTimeLength(timeLength);
        ImCoreClient.sendMessage(body);
    }

    public void sendImageMessage(String url, String fileName, long length, String toId, String msgId, int tag,
                                 int magWay, int isDestroy, String parm, String imgMD5, int isChat) {
        // Picture bodies carry no MD5; imgMD5 is not sent.
        ImCoreClient.sendMessage(body(5001, toId, msgId, url, fileName, length, isChat));
    }

    /** A private picture (type 5005). */
    public void sendImageMessageWithParm(String url, String fileName, long length, String toId, String msgId,
                                         String parm, int tag, int magWay, int isDestroy, String imgMD5,
                                         int isChat) {
        ImCoreClient.sendMessage(body(5005, toId, msgId, url, fileName, length, isChat));
    }

    public void sendImageMessageDefault(String url, String fileName, long length, String toId, String msgId,
                                        int tag, int magWay, int isDestroy, String parm, String imgMD5,
                                        int isChat) {
        ImCoreClient.sendMessage(body(5005, toId, msgId, url, fileName, length, isChat));
    }

    private static MessageBody body(int type, String toId, String msgId, String url, String fileName, long length,
                                    int isChat) {
        MessageBody body = new MessageBody();
        // Fields not set here stay at MessageBody's defaults. Callers add text, cover or duration
        // afterwards.
        body.setIsChat(isChat);
        body.setType(type);
        body.setToId(toId);
        body.setMsgId(msgId);
        body.setUrl(url);
        body.setFileName(fileName);
        body.setLength(length);
        return body;
    }

    /**
     * Moves the chat with this member to its place in the recent chats: his one recent row takes
     * the time that the server gave its last message.
     */
    public void updateLatestChat(long chatId, boolean isChat) {
        // The chat id identifies the member's single recent row.
        YSDaoMaster.getInstance().updateRecentTime(chatId);
        // Lets the screens that list recent chats reload.
        EventBus.getDefault().post(new RecentChangedEvent());
    }

    /**
     * The member answered a message sent on the other's behalf (hosted) in this chat: the chat's
     * guide changes once, kept as the answer's id (isGuideChanged).
     */
    public void changeGuide(long chatId, String msgId) {
        // One key per chat: chat 42 is kept under "chat_guide_42".
        SharedPreferenceUtils.setString(GUIDE + chatId, msgId);
    }

    public boolean isGuideChanged(long chatId) {
        // A missing or empty value both count as unchanged.
        return !TextUtils.isEmpty(SharedPreferenceUtils.getString(GUIDE + chatId, null));
    }
}
