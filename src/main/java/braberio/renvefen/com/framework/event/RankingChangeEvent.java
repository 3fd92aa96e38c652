package braberio.renvefen.com.framework.event;

/**
 * The ranking tab changed (1, 2 or 3).
 */
public class RankingChangeEvent {
    /**
     * The tab number, 1 to 3; the constructor does not check the range.
     */
    public int type;

    public RankingChangeEvent(int type) {
        this.type = type;
    }
}
