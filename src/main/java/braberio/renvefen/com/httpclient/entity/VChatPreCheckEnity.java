/*
 * Holds an int flag and a long diamond count, both 0 until set, as in the sample. toString prints
 * them unquoted.
 */
package braberio.renvefen.com.httpclient.entity;

public class VChatPreCheckEnity {

    /**
     * flag : 0
     * diamondsNumber : 0
     */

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

    @Override
    public String toString() {
        return "VChatPreCheckEnity{" +
                "flag=" + flag +
                ", diamondsNumber=" + diamondsNumber +
                '}';
    }
}
