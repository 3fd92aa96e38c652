/*
 * Groups a list of RobotMessage entries under the id of the user they come from. Its private
 * fields are reached through getters and setters, or set together by the two-argument constructor.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.entity.RobotMessage;

public class GetRobotEntity {
    private long fromUserId;
    private ArrayList<RobotMessage> listMessage;

    /**
     * Leaves fromUserId at 0 and listMessage null until the setters run.
     */
    public GetRobotEntity() {
    }

    public GetRobotEntity(long fromUserId, ArrayList<RobotMessage> listMessage) {
        this.fromUserId = fromUserId;
        this.listMessage = listMessage;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public ArrayList<RobotMessage> getListMessage() {
        return listMessage;
    }

    public void setListMessage(ArrayList<RobotMessage> listMessage) {
        this.listMessage = listMessage;
    }

    /**
     * Prints fromUserId under the label userId, and the list through its own toString.
     */
    @Override
    public String toString() {
        return "GetRobotEntity{" +
                "userId=" + fromUserId +
                ", listMessage=" + listMessage +
                '}';
    }
}
