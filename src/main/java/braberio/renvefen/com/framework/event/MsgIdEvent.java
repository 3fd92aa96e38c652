package braberio.renvefen.com.framework.event;

/**
 * Sending the message with this id ended (its upload failed or it went out).
 */
public class MsgIdEvent {
    /**
     * Read-only after construction, unlike MsgSendResultEvent, whose msgId is public.
     */
    private String msgId;

    public MsgIdEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
