package braberio.renvefen.com.framework.event;

/**
 * The member tapped the chat user dialog; type tells which button.
 */
public class ChatUserDialogEvent {
    /**
     * Fixed at construction; readable only through getType.
     */
    private int type;

    public ChatUserDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
