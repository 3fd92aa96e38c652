/*
 * Response type whose body is a list of AdvertRobotEnity from the daobase db entity package.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.AdvertRobotEnity;

public class AdvertRobotRsp extends BaseRsp{
    /**
     * Has no access modifier, so classes in this package can read or replace it without the
     * getter, and it is null until set.
     */
    List<AdvertRobotEnity> body;

    public List<AdvertRobotEnity> getBody() {
        return body;
    }

    public void setBody(List<AdvertRobotEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "AdvertRobotRsp{" +
                "body=" + body +
                '}';
    }
}
