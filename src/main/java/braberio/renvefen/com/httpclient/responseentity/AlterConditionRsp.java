/*
 * A response whose body is an AlterConditionEntity, kept in a private field behind a plain getter
 * and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.AlterConditionEntity;

public class AlterConditionRsp extends BaseRsp {
    private AlterConditionEntity body;

    public AlterConditionEntity getBody() {
        return body;
    }

    public void setBody(AlterConditionEntity body) {
        this.body = body;
    }
}
