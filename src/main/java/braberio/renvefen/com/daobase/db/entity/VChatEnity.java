package braberio.renvefen.com.daobase.db.entity;

/**
 * A mutable holder; string fields stay null until set, and they print as "null" in toString.
 */
public class VChatEnity {

    private int price;
    private int onlineStatus;

    private String label;

    private String photoUrl;

    private String remark;

    private long chatId;

    private long userId;

    private String nickName;

    private String voiceUrl;

    private int timelength;

    private int userType;
    
    /**
     * Defaults to false, and the bean pair isFollow()/setFollow() exposes it as the property
     * "follow".
     */
    private boolean isFollow = false; // 是否关注

    private int vip;
    
    /**
     * Starts at 1, whereas vip and the other ints start at 0.
     */
    private int vipLable = 1;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getTimelength() {
        return timelength;
    }

    public void setTimelength(int timelength) {
        this.timelength = timelength;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVipLable() {
        return vipLable;
    }

    public void setVipLable(int vipLable) {
        this.vipLable = vipLable;
    }

    /**
     * Omits isFollow, vip and vipLable, so those never show in this output.
     */
    @Override
    public String toString() {
        return "VChatEnity{" +
                "price=" + price +
                ", onlineStatus=" + onlineStatus +
                ", label='" + label + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", chatId=" + chatId +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", timelength=" + timelength +
                ", userType=" + userType +
                '}';
    }
}
