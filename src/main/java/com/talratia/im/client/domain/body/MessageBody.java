/*
 * One bean for every kind of message payload: text, command, file or media link with size and
 * name, location with address and coordinates, video cover and duration, and the chat kind. Only
 * the fields that matter for a given type are expected to be set, and all others stay null,
 * because every field uses an object type. Lat and lng are kept as strings, so they are not parsed
 * or checked here. fastjson finds the properties through the getter and setter pairs, so renaming
 * one changes the JSON key.
 */
package com.talratia.im.client.domain.body;

public class MessageBody {

    private String  fromId;               //消息发送房ID
    private String  toId;                 //消息接收房ID
    private String  msgId;                //消息ID
    private Integer type;                 //消息类型
    private String  text;                 //消息内容
    private String  cmd;                  //消息指令
    private String  url;                  //资源链接
    private Long    length;               //文件大小 单位 b
    private String  fileName;             //文件名称
    private String  addr;                 //地址信息
    private String  lat;                  //纬度
    private String  lng;                  //经度
    private String  coverImg;             //视频封面
    private Long    timeLength;           //时间长度 单位 s
    /** The chat kind: 1 a video chat (VChat), 2 a chat. */
    private Integer isChat;
    
    
    
    public String getAddr() {
        return addr;
    }
    public String getCmd() {
        return cmd;
    }
    public String getCoverImg() {
        return coverImg;
    }
    public String getFileName() {
        return fileName;
    }
    public String getFromId() {
        return fromId;
    }
    public String getLat() {
        return lat;
    }
    public Long getLength() {
        return length;
    }
    public String getLng() {
        return lng;
    }
    public String getMsgId() {
        return msgId;
    }
    public String getText() {
        return text;
    }
    public Long getTimeLength() {
        return timeLength;
    }
    public String getToId() {
        return toId;
    }
    
    public Integer getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public void setLength(Long length) {
        this.length = length;
    }
    public void setLng(String lng) {
        this.lng = lng;
    }
    
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTimeLength(Long timeLength) {
        this.timeLength = timeLength;
    }
    public void setToId(String toId) {
        this.toId = toId;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public Integer getIsChat() {
        return isChat;
    }
    public void setIsChat(Integer isChat) {
        this.isChat = isChat;
    }
    @Override
    public String toString() {
        // coverImg, timeLength and isChat are left out, so logs of video or chat messages do not
        // show them.
        return "MessageBody [fromId=" + fromId + ", toId=" + toId + ", msgId=" + msgId + ", type=" + type + ", text=" + text + ", cmd=" + cmd + ", url=" + url + ", length=" + length
                + ", fileName=" + fileName + ", addr=" + addr + ", lat=" + lat + ", lng=" + lng + "]";
    }

}
