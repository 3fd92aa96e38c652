package braberio.renvefen.com.framework.event;

/**
 * A chat that a notification asked to open while no member was signed in; it opens after the
 * start. isChat 1 is a video chat, 2 a chat.
 */
public class PendingChatEvent {
    public String fromId;
    public String toId;
    public String nickName;
    public String avatarUrl;
    public int isChat;

    /**
     * The ids are Strings here, unlike the long ids of ContactEvent or HangUpEvent, so they need
     * converting to compare.
     */
    public PendingChatEvent(String fromId, String toId, String nickName, String avatarUrl, int isChat) {
        this.fromId = fromId;
        this.toId = toId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.isChat = isChat;
    }
}
