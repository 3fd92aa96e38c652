package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.RobotAdvertEnity;

public class RobotAdvertRsp extends BaseRsp {
    private List<RobotAdvertEnity> body;

    public List<RobotAdvertEnity> getBody() {
        return body;
    }

    public void setBody(List<RobotAdvertEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "RobotAdvertRsp{" +
                "body=" + body +
                '}';
    }
}
