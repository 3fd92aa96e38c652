package braberio.renvefen.com.framework.event;

/**
 * A chat message came: who to, who from, its type, length, parameters (JSON) and time length.
 */
public class ChatMessageEvent {
    public Long toId;
    public Long fromId;
    public int type;
    public Long length;
    public String parm;
    public Long timeLength;

    /**
     * The ids, length and timeLength are boxed Longs, so any of them may be null; type is an int
     * and never null.
     */
    public ChatMessageEvent(Long toId, Long fromId, int type, Long length, String parm, Long timeLength) {
        this.toId = toId;
        this.fromId = fromId;
        this.type = type;
        this.length = length;
        this.parm = parm;
        this.timeLength = timeLength;
    }
}
