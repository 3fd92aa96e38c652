package braberio.renvefen.com.common.event;

/**
 * A burn-after-reading message of this chat was destroyed, or is to be fetched again.
 */
public class DestroyMessageUpdateEvent {
    private String msgId;
    private long chatId;
    /**
     * True when the message was destroyed; false when it is to be fetched again.
     */
    private boolean destroyed;

    public DestroyMessageUpdateEvent(String msgId, long chatId, boolean destroyed) {
        this.msgId = msgId;
        this.chatId = chatId;
        this.destroyed = destroyed;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getChatId() {
        return chatId;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
