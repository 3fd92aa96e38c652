/*
 * Holds the values delivered when a chat ends: a flag, coupon and diamond counts, times, the
 * consumed diamonds, money as a string, and the other party's id, nickname and avatar url. Every
 * field is private with a getter and setter and no checks. Numbers default to 0 and strings to
 * null. The sample in the field comment shows 0 for all five counters.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * Vchat 挂断通知实体
 * <p/>
 */
public class VChatEndChatEnity {
    /**
     * flag : 0
     * couponsNumber : 0
     * diamondsNumber : 0
     * times : 0
     * consumeDiamondsNumber : 0
     */

    private int flag;
    private int couponsNumber;
    /**
     * diamondsNumber is long, but couponsNumber and consumeDiamondsNumber are int. Copying the
     * long into either int field needs a cast that can wrap above 2147483647.
     */
    private long diamondsNumber;
    private int times;
    private int consumeDiamondsNumber;
    /**
     * money is kept as a string, so it must be parsed before any arithmetic.
     */
    private String money;
    private long id;
    private String nickName;
    private String avatarUrl;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCouponsNumber() {
        return couponsNumber;
    }

    public void setCouponsNumber(int couponsNumber) {
        this.couponsNumber = couponsNumber;
    }

    public long getDiamondsNumber() {
        return diamondsNumber;
    }

    public void setDiamondsNumber(long diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getConsumeDiamondsNumber() {
        return consumeDiamondsNumber;
    }

    public void setConsumeDiamondsNumber(int consumeDiamondsNumber) {
        this.consumeDiamondsNumber = consumeDiamondsNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Prints all nine fields. The strings are quoted and the numbers are not, so a null string
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "VChatEndChatEnity{" +
                "flag=" + flag +
                ", couponsNumber=" + couponsNumber +
                ", diamondsNumber=" + diamondsNumber +
                ", times=" + times +
                ", consumeDiamondsNumber=" + consumeDiamondsNumber +
                ", money='" + money + '\'' +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
