/*
 * Holds a long id and a long diamond count, both 0 until set. toString prints them unquoted.
 */
package braberio.renvefen.com.httpclient.entity;

public class VChatRequstStartChatEntity {

    private long id;
    private long diamondsNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDiamondsNumber() {
        return diamondsNumber;
    }

    public void setDiamondsNumber(long diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }

    @Override
    public String toString() {
        return "VChatRequstStartChatEntity{" +
                "id=" + id +
                ", diamondsNumber=" + diamondsNumber +
                '}';
    }
}
