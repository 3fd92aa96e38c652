package braberio.renvefen.com.framework.uibase.application;

import com.renvefen.braberio.app.LoadInitApplication;

import braberio.renvefen.com.util.AppInitChecker;

/**
 * The tree's Application: the program's start chain (LoadInitApplication) runs first; this keeps
 * the app object for getInstance(). The tree's calls to the IM service stand here, and do nothing
 * here: the shell's Application (ZYApplication) and the IM service hand them on to the IM server.
 */
public class RenveFenApplication extends LoadInitApplication {
    private static RenveFenApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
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

    public void sendTextMessage(String text, String toId, String msgId, int tag, int magWay, int isDestroy,
                                String parm, int isChat) {
    }

    public void sendVideoMessage(String url, String fileName, String coverImg, long length, long timeLength,
                                 String toId, String msgId, int tag, int magWay, int isDestroy, String parm,
                                 int isChat) {
    }

    public void sendVoiceMessage(String url, String fileName, long length, long timeLength, String toId,
                                 String msgId, int tag, int magWay, int isDestroy, String parm, int isChat) {
    }

    public void sendImageMessage(String url, String fileName, long length, String toId, String msgId, int tag,
                                 int magWay, int isDestroy, String parm, String imgMD5, int isChat) {
    }

    public void sendImageMessageWithParm(String url, String fileName, long length, String toId, String msgId,
                                         String parm, int tag, int magWay, int isDestroy, String imgMD5,
                                         int isChat) {
    }

    public void sendImageMessageDefault(String url, String fileName, long length, String toId, String msgId,
                                        int tag, int magWay, int isDestroy, String parm, String imgMD5,
                                        int isChat) {
    }

    /** Moves the chat with this member to the top of the recent chats. */
    public void updateLatestChat(long chatId, boolean isChat) {
    }

    /** The member's greeting in this chat was answered: the chat's guide changes. */
    public void changeGuide(long chatId, String msgId) {
    }
}
