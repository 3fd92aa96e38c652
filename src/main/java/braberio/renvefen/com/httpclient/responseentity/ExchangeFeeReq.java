/*
 * Extends BaseRsp with a private ExchangeFeeEntity body, read and written only through getBody and
 * setBody.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ExchangeFeeEntity;

public class ExchangeFeeReq extends BaseRsp {
    private ExchangeFeeEntity body;

    public ExchangeFeeEntity getBody() {
        return body;
    }

    public void setBody(ExchangeFeeEntity body) {
        this.body = body;
    }
}
