package braberio.renvefen.com.httpclient.entity;

/**
 * The answer to a gift sent: flag 1 it was sent, 0 the diamonds do not cover it; the member's
 * diamonds left.
 */
public class SendGIftEnitity {
    private int flag;
    private long diamondsNumber;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getDiamondsNumber() {
        return diamondsNumber;
    }

    public void setDiamondsNumber(long diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }
}
