/*
 * Response type whose body is a list of VisitLoveRobotEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.VisitLoveRobotEntity;

public class GetVIsitLoveRobotRsp extends BaseRsp{
    /**
     * This field is public, so callers can read or replace the list directly without going through
     * the getter and setter.
     */
    public ArrayList<VisitLoveRobotEntity> body;

    public ArrayList<VisitLoveRobotEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<VisitLoveRobotEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetVIsitLoveRobotRsp{" +
                "body=" + body +
                '}';
    }
}
