/*
 * Response type whose body is a list of AdvertRobotEnity records; toString prints only that list
 * and none of the fields inherited from BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.AdvertRobotEnity;

public class RobotAdvertRsp extends BaseRsp {
    private List<AdvertRobotEnity> body;

    public List<AdvertRobotEnity> getBody() {
        return body;
    }

    public void setBody(List<AdvertRobotEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "RobotAdvertRsp{" +
                "body=" + body +
                '}';
    }
}
