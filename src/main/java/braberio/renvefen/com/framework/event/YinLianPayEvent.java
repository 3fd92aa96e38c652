package braberio.renvefen.com.framework.event;

/**
 * A UnionPay payment ended; type tells how.
 */
public class YinLianPayEvent {
    /**
     * How the UnionPay payment ended; web payments use PayResultEvent instead.
     */
    public int type;

    public YinLianPayEvent(int type) {
        this.type = type;
    }
}
