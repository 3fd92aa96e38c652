/*
 * A response whose body is a ChooseConditionEntity, public and also reachable through a plain
 * getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;

public class ChooseConditionRsp extends BaseRsp {
    public ChooseConditionEntity body;

    public ChooseConditionEntity getBody() {
        return body;
    }

    public void setBody(ChooseConditionEntity body) {
        this.body = body;
    }
}
