/*
 * Holds one robot message as plain data: an id, a robot id, two integer kinds, text content, a
 * download URL and a length. The fields are public and are also exposed through getters and
 * setters, so both access styles read and write the same values. The no-argument constructor
 * leaves the strings null and the numbers zero, while the seven-argument one fills every field.
 * toString prints all seven fields.
 */
package braberio.renvefen.com.daobase.db.entity;

public class RobotMessage {

    public RobotMessage() {
    }

    /**
     * Parameters are not in field-declaration order: robotId comes second and msgType comes before
     * type, so callers must match this order and not the order of the fields below.
     */
    public RobotMessage(String msgId, long robotId, int msgType, int type, String content, String downUrl, long timelength) {
        this.msgId = msgId;
        this.robotId = robotId;
        this.msgType = msgType;
        this.type = type;
        this.content = content;
        this.downUrl = downUrl;
        this.timelength = timelength;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getRobotId() {
        return robotId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getTimelength() {
        return timelength;
    }

    public void setTimelength(long timelength) {
        this.timelength = timelength;
    }

    @Override
    public String toString() {
        return "RobotMessage{" +
                "msgId='" + msgId + '\'' +
                ", robotId=" + robotId +
                ", msgType=" + msgType +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", timelength=" + timelength +
                '}';
    }

    /**
     * The fields are declared after the methods and are public, so code can change them without
     * using the setters.
     */
    public String msgId;
    public long robotId;
    public int msgType;
    public int type;
    public String content;
    public String downUrl;
    public long timelength;
}
