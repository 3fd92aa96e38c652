/*
 * Response type whose body is a list of OffLineRobotMsgEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.OffLineRobotMsgEntity;

public class GetOffLineRobotMsgRsp extends BaseRsp {

    private ArrayList<OffLineRobotMsgEntity> body;

    public ArrayList<OffLineRobotMsgEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<OffLineRobotMsgEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and leaves out
        // BaseRsp fields.
        return "GetOffLineRobotMsgRsp{" +
                "body=" + body +
                '}';
    }
}
