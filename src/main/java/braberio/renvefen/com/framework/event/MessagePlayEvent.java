package braberio.renvefen.com.framework.event;

import braberio.renvefen.com.daobase.db.Message;

/**
 * A voice message is played.
 */
public class MessagePlayEvent {
    public Message message;

    public MessagePlayEvent(Message message) {
        this.message = message;
    }
}
