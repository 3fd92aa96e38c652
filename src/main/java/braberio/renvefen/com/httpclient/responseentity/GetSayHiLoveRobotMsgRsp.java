/*
 * Response type carrying one GetRobotEntity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.GetRobotEntity;

public class GetSayHiLoveRobotMsgRsp extends BaseRsp{

    /**
     * This field is public, so callers can assign it directly and bypass setBody.
     */
    public  GetRobotEntity body;

    public GetRobotEntity getBody() {
        return body;
    }

    public void setBody(GetRobotEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetSayHiLoveRobotMsgRsp{" +
                "body=" + body +
                '}';
    }
}
