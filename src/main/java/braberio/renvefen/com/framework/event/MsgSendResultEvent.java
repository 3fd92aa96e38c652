package braberio.renvefen.com.framework.event;

/**
 * The server received the sent message with this id.
 */
public class MsgSendResultEvent {
    /**
     * Public and inherited by MessageDeliveryAckEvent, which adds no fields.
     */
    public String msgId;

    public MsgSendResultEvent(String msgId) {
        this.msgId = msgId;
    }
}
