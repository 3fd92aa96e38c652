package braberio.renvefen.com.framework.event;

/**
 * The server received the message with this id.
 */
public class MessageDeliveryAckEvent {
    public String msgId;

    public MessageDeliveryAckEvent(String msgId) {
        this.msgId = msgId;
    }
}
