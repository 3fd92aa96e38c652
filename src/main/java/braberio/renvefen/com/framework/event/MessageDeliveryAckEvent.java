package braberio.renvefen.com.framework.event;

/**
 * The server received the message with this id. The IM receiver's name for MsgSendResultEvent:
 * it reaches the subscribers of MsgSendResultEvent too.
 */
public class MessageDeliveryAckEvent extends MsgSendResultEvent {

    /**
     * Only passes the id up, because the msgId field lives in MsgSendResultEvent.
     */
    public MessageDeliveryAckEvent(String msgId) {
        super(msgId);
    }
}
