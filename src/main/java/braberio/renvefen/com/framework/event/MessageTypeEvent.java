package braberio.renvefen.com.framework.event;

/**
 * A message of this type came, with its parameters (JSON).
 */
public class MessageTypeEvent {
    /**
     * type is a String here, unlike the int types of the other events.
     */
    public String type;
    public String parm;

    public MessageTypeEvent(String type, String parm) {
        this.type = type;
        this.parm = parm;
    }
}
