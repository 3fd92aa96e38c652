/*
 * Pairs a sender id with a list of GiflHostingMsg entries. The list is null until set, and the
 * getter hands out the stored list itself.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

public class GetGirlHostingMsgEntity {

    private ArrayList<GiflHostingMsg> listTrustMsg;

    private long fromUserId;

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public ArrayList<GiflHostingMsg> getListTrustMsg() {
        return listTrustMsg;
    }

    public void setListTrustMsg(ArrayList<GiflHostingMsg> listTrustMsg) {
        this.listTrustMsg = listTrustMsg;
    }

    /**
     * The printed label is userId although the field is fromUserId. Logs show it under that label.
     */
    @Override
    public String toString() {
        return "GetGirlHostingMsgEntity{" +
                "userId=" + fromUserId +
                ", listTrustMsg=" + listTrustMsg +
                '}';
    }
}
