/*
 * A response whose body is a list of GetRobotEntity groups, one per sender. toString prints only
 * that list, through each group's own toString.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.GetRobotEntity;

public class GetRobotMsgRsp extends BaseRsp {
    public ArrayList<GetRobotEntity> body;

    public ArrayList<GetRobotEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<GetRobotEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetRobotMsgRsp{" +
                "body=" + body +
                '}';
    }
}
