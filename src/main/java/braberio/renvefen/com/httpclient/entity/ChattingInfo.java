/*
 * Plain data holder for one chat record: ids, counters, status codes, media and text fields, and a
 * close reason. Every field is private with a matching getter and setter and no validation, so any
 * value passes straight through. Unset numbers read as 0 and unset strings as null. The sample in
 * the field comment gives 0 for the counters and 1 for status.
 */
package braberio.renvefen.com.httpclient.entity;

public class ChattingInfo {
    /**
     * allCoupons : 0
     * allTimes : 0
     * id : 0
     * status : 1
     */
    private long allCoupons;
    /**
     * allTimes, id, userId, allCoupons and awaitCoupons are long. price, timelength, num, score
     * and the status codes are int, which caps them at 2147483647.
     */
    private long allTimes;
    private long id;
    private int status;
    private long userId;
    private int r1status;
    private int num;
    /**
     * closeReason, url, remark and label are the only reference fields, and they stay null unless
     * a setter or a mapper fills them.
     */
    private String closeReason;
    private long awaitCoupons;
    private int price;
    private int timelength;
    private String url;
    private String remark;
    private String label;
    private int score;
    private int voiceStatus;
    /**
     * The field name colseType is used as it stands. Renaming it also renames getColseType and
     * setColseType, which callers depend on.
     */
    private int colseType;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTimelength() {
        return timelength;
    }

    public void setTimelength(int timelength) {
        this.timelength = timelength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getColseType() {
        return colseType;
    }

    public void setColseType(int colseType) {
        this.colseType = colseType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getR1status() {
        return r1status;
    }

    public void setR1status(int r1status) {
        this.r1status = r1status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getAllTimes() {
        return allTimes;
    }

    public void setAllTimes(long allTimes) {
        this.allTimes = allTimes;
    }

    public long getAllCoupons() {
        return allCoupons;
    }

    public void setAllCoupons(long allCoupons) {
        this.allCoupons = allCoupons;
    }

    public long getAwaitCoupons() {
        return awaitCoupons;
    }

    public void setAwaitCoupons(long awaitCoupons) {
        this.awaitCoupons = awaitCoupons;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }
}
