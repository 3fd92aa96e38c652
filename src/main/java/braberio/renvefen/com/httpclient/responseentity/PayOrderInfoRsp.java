/*
 * A response that adds a private PayInfoEntity order body with a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.PayInfoEntity;

public class PayOrderInfoRsp extends BaseRsp {
    private PayInfoEntity body;

    public PayInfoEntity getBody() {
        return body;
    }

    public void setBody(PayInfoEntity body) {
        this.body = body;
    }
}
