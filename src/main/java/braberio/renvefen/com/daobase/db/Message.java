/*
 * Holds one chat message as a mutable bean: sender and receiver ids, a string id, two time fields,
 * text, media details (url, length, fileName, timeLength, coverImg), location (addr, lat, lng),
 * the type codes and a set of integer flags. An instance is built empty, with only its msgId, or
 * with the 18-argument constructor. updateMessage later copies the same 18 core fields from
 * another instance, so an object already held elsewhere can be refreshed in place. The flag fields
 * (tag, magWay, isChat, isDestroy, parm, imgMD5, needSaveParamMsg, trustMsgStatus) are set only
 * through setters and are left out of both that copy and toString.
 */
package braberio.renvefen.com.daobase.db;

public class Message {

    private Long fromId;
    private Long toId;
    private String msgId;
    private Long mstTime;
    private String type;
    private String text;
    private String msgTime;
    private String url;
    private Long length;
    private String fileName;
    private String addr;
    private Double lat;
    private Double lng;
    private Long timeLength;
    private String coverImg;
    /**
     * msgType starts at 5 for objects made with the no-arg or id-only constructor. The full
     * constructor always overwrites it, even with null, so a null argument there replaces the 5.
     */
    private Integer msgType = 5;
    private Integer isRead;
    /**
     * The full constructor also turns a null argument into 0. setExtraType and updateMessage store
     * whatever they are given, though, so getExtraType can still return null.
     */
    private Integer extraType = 0; //新的消息这个值默认是0
    /**
     * tag and magWay are primitives that start at 0. No constructor touches them; only their
     * setters change them.
     */
    private int tag;
    private int magWay;
    /** 1: a video-chat (vchat) message, 2: a chat message; 0 until the IM service sets it. */
    private int isChat;
    /** 1: a message that is destroyed once read. */
    private int isDestroy;
    /** The message's extra parameters, a JSON text (may hold a msgId). */
    private String parm;
    private String imgMD5;
    /** Set false by the send service before it stores an outgoing message; nothing reads it. */
    private boolean needSaveParamMsg;
    /** 1: a message sent on the member's behalf (hosted), as the IM server marks it; not stored. */
    private int trustMsgStatus;

    /**
     * Leaves every reference field null except msgType (5) and extraType (0); all int flags are 0
     * and needSaveParamMsg is false.
     */
    public Message() {

    }

    /**
     * Stores each argument exactly as passed; extraType is the only one checked for null. Example:
     * msgType null and extraType null give getMsgType() == null and getExtraType() == 0.
     */
    public Message(Long fromId, Long toId, String msgId, Long mstTime, String type, String text, String msgTime,
                   String url, Long length, String fileName, String addr, Double lat, Double lng, Long timeLength,
                   String coverImg, Integer msgType, Integer isRead, Integer extraType) {
        this.fromId = fromId;
        this.toId = toId;
        this.msgId = msgId;
        this.mstTime = mstTime;
        this.type = type;
        this.text = text;
        this.msgTime = msgTime;
        this.url = url;
        this.length = length;
        this.fileName = fileName;
        this.addr = addr;
        this.lat = lat;
        this.lng = lng;
        this.timeLength = timeLength;
        this.coverImg = coverImg;
        this.msgType = msgType;
        this.isRead = isRead;
        // A null extraType falls back to the same 0 the field initializer gives, so new messages
        // never start with a null here.
        if (extraType == null) {
            this.extraType = 0;
        } else {
            this.extraType = extraType;
        }
    }


    /**
     * Sets only msgId. msgType stays 5, extraType stays 0, and every other field is null, 0 or
     * false.
     */
    public Message(String msgId) {
        this.msgId = msgId;
    }

    public Long getFromId() {
        return fromId;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
    }

    public Long getToId() {
        return toId;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getMstTime() {
        return mstTime;
    }

    public void setMstTime(Long mstTime) {
        this.mstTime = mstTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Long timeLength) {
        this.timeLength = timeLength;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getExtraType() {
        return extraType;
    }

    public void setExtraType(Integer extraType) {
        this.extraType = extraType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getMagWay() {
        return magWay;
    }

    public void setMagWay(int magWay) {
        this.magWay = magWay;
    }

    public int getIsChat() {
        return isChat;
    }

    public void setIsChat(int isChat) {
        this.isChat = isChat;
    }

    public int getIsDestroy() {
        return isDestroy;
    }

    public void setIsDestroy(int isDestroy) {
        this.isDestroy = isDestroy;
    }

    public String getParm() {
        return parm;
    }

    public void setParm(String parm) {
        this.parm = parm;
    }

    public String getImgMD5() {
        return imgMD5;
    }

    public void setImgMD5(String imgMD5) {
        this.imgMD5 = imgMD5;
    }

    public void setNeedSaveParamMsg(boolean needSaveParamMsg) {
        this.needSaveParamMsg = needSaveParamMsg;
    }

    public int getTrustMsgStatus() {
        return trustMsgStatus;
    }

    public void setTrustMsgStatus(int trustMsgStatus) {
        this.trustMsgStatus = trustMsgStatus;
    }

    /**
     * Overwrites this object's 18 core fields with msg's values, nulls included, so a partly
     * filled msg clears the fields it lacks. extraType is copied raw, with no null-to-0 step as in
     * the constructor. The flag fields keep their current values. A null msg throws
     * NullPointerException on the first assignment, before any field changes.
     */
    public void updateMessage(Message msg) {
        this.fromId = msg.fromId;
        this.toId = msg.toId;
        this.msgId = msg.msgId;
        this.mstTime = msg.mstTime;
        this.type = msg.type;
        this.text = msg.text;
        this.msgTime = msg.msgTime;
        this.url = msg.url;
        this.length = msg.length;
        this.fileName = msg.fileName;
        this.addr = msg.addr;
        this.lat = msg.lat;
        this.lng = msg.lng;
        this.timeLength = msg.timeLength;
        this.coverImg = msg.coverImg;
        this.msgType = msg.msgType;
        this.isRead = msg.isRead;
        this.extraType = msg.extraType;
    }

    /**
     * Prints the same 18 fields that updateMessage copies; the flag fields never appear. String
     * fields are wrapped in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "Message{" +
                "fromId=" + fromId +
                ", toId=" + toId +
                ", msgId='" + msgId + '\'' +
                ", mstTime=" + mstTime +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", msgTime='" + msgTime + '\'' +
                ", url='" + url + '\'' +
                ", length=" + length +
                ", fileName='" + fileName + '\'' +
                ", addr='" + addr + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", timeLength=" + timeLength +
                ", coverImg='" + coverImg + '\'' +
                ", msgType=" + msgType +
                ", isRead=" + isRead +
                ", extraType=" + extraType +
                '}';
    }
}
