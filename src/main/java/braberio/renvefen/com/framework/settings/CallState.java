package braberio.renvefen.com.framework.settings;

/**
 * A video call with a member, and whether it has ended.
 */
public class CallState {
    private final long userId;
    /**
     * False until setFinished(true); the user id stays fixed for the call's life.
     */
    private boolean finished;

    public CallState(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
