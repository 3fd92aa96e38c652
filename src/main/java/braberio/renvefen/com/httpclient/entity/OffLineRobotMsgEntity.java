/*
 * Groups a list of OffLineMsg entries with a user id and a long send time. The list is null until
 * set, and the getter returns the stored list itself.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

public class OffLineRobotMsgEntity {

    private ArrayList<OffLineMsg> listMessage;

    private long userId;
    /**
     * sendTimeLong is a plain long. No unit or conversion is applied here.
     */
    private long sendTimeLong;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSendTimeLong() {
        return sendTimeLong;
    }

    public void setSendTimeLong(long sendTimeLong) {
        this.sendTimeLong = sendTimeLong;
    }

    public ArrayList<OffLineMsg> getListMessage() {
        return listMessage;
    }

    public void setListMessage(ArrayList<OffLineMsg> listMessage) {
        this.listMessage = listMessage;
    }

    /**
     * The printed label is fromUserId although the field is userId. Logs show it under that label.
     */
    @Override
    public String toString() {
        return "OffLineRobotMsgEntity{" +
                "fromUserId=" + userId +
                ", sendTimeLong=" + sendTimeLong +
                ", listMessage=" + listMessage +
                '}';
    }
}
