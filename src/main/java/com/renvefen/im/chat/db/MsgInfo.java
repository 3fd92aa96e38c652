/*
 * Holds one stored chat message as string columns plus a numeric key, with a getter and setter for
 * each column. MsgInfoDB picks out a conversation by the pair frendId and currentUserId and orders
 * it by _id, so the key also sets the order in which messages are shown. Codes such as type, mType
 * and msgState are kept as decimal strings, so callers compare them with equals against strings
 * like MsgState.UN_READ_MSG + "".
 */
package com.renvefen.im.chat.db;

/**
 * One chat message of the signed-in user (currentUserId) with a friend (frendId), greenDAO entity
 * of table MSG_INFO.
 */
public class MsgInfo {

    /**
     * Row key. MsgInfoDB sorts by it ascending to list a conversation and descending to find its
     * newest message, so a later message needs a larger key for that order to hold.
     */
    private Long _id;
    private String fromUserId;
    private String toUserId;
    /**
     * Together with frendId this selects a conversation in MsgInfoDB; obtionAllNewMsgInfoNumber
     * filters on it alone to count unread messages across all friends.
     */
    private String currentUserId;
    private String frendId;
    private String type;            // "1" sent, "2" received (MsgMethod)
    private String mType;           // kind: "2" text, "3" image, "5" location, "6" voice, "7" file, "8" html, "9" video
    private String msgState;        // MsgState: "0" unread, "1" read, "3" failed, "4" sending, "5" sent
    private String msg;             // text, file URL, or "lng#&lat#&addr"
    private String creatTime;       // "yyyy-MM-dd HH:mm:ss"
    private String msgProperty;     // robot reply state "1".."7", or ChatType.SAY_NORMAL
    private String extr1;           // voice seconds
    private String extr2;           // IM msgId, matched by the delivery ack
    private String extr3;
    private String extr4;
    private String extr5;

    public MsgInfo() {
    }

    /**
     * Fills every column in declaration order; all but _id are Strings, so a swapped argument
     * still compiles.
     */
    public MsgInfo(Long _id, String fromUserId, String toUserId, String currentUserId, String frendId, String type, String mType, String msgState, String msg, String creatTime, String msgProperty, String extr1, String extr2, String extr3, String extr4, String extr5) {
        this._id = _id;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.currentUserId = currentUserId;
        this.frendId = frendId;
        this.type = type;
        this.mType = mType;
        this.msgState = msgState;
        this.msg = msg;
        this.creatTime = creatTime;
        this.msgProperty = msgProperty;
        this.extr1 = extr1;
        this.extr2 = extr2;
        this.extr3 = extr3;
        this.extr4 = extr4;
        this.extr5 = extr5;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getFrendId() {
        return frendId;
    }

    public void setFrendId(String frendId) {
        this.frendId = frendId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * MailboxAdapter shows msg as a preview only when this is "2".
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getMsgState() {
        return msgState;
    }

    /**
     * getUpMsgInfoState builds the string from an int with state + "", so 1 becomes "1"; the
     * change reaches the table only through MsgInfoDB.setMsgInfo.
     */
    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getMsgProperty() {
        return msgProperty;
    }

    public void setMsgProperty(String msgProperty) {
        this.msgProperty = msgProperty;
    }

    public String getExtr1() {
        return extr1;
    }

    public void setExtr1(String extr1) {
        this.extr1 = extr1;
    }

    public String getExtr2() {
        return extr2;
    }

    public void setExtr2(String extr2) {
        this.extr2 = extr2;
    }

    public String getExtr3() {
        return extr3;
    }

    public void setExtr3(String extr3) {
        this.extr3 = extr3;
    }

    public String getExtr4() {
        return extr4;
    }

    public void setExtr4(String extr4) {
        this.extr4 = extr4;
    }

    public String getExtr5() {
        return extr5;
    }

    public void setExtr5(String extr5) {
        this.extr5 = extr5;
    }

}
