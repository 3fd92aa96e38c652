package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ALIOrderInfoEntity;

/**
 * Response whose body is the Alipay order information.
 */
public class ALIOrderInfoRsp extends BaseRsp {
    private ALIOrderInfoEntity body;

    public ALIOrderInfoEntity getBody() {
        return body;
    }

    public void setBody(ALIOrderInfoEntity body) {
        this.body = body;
    }
}
