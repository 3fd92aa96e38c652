package braberio.renvefen.com.framework.event;

/**
 * The status of the message with this id changed.
 */
public class MessageStatusEvent {
    public String msgId;

    public MessageStatusEvent(String msgId) {
        this.msgId = msgId;
    }
}
