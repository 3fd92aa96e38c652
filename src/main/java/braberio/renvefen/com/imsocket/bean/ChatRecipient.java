package braberio.renvefen.com.imsocket.bean;

/**
 * A member a greeting goes to; feeRobot marks a paid robot member.
 */
public class ChatRecipient {
    private final long userId;
    /**
     * Both fields are fixed when the recipient is built.
     */
    private final boolean feeRobot;

    public ChatRecipient(long userId, boolean feeRobot) {
        this.userId = userId;
        this.feeRobot = feeRobot;
    }
}
