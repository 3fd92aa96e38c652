/*
 * Response type that adds a WXOrderInfoEntity body, taken from the database entity package, to
 * what BaseRsp carries.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.daobase.db.WXOrderInfoEntity;

public class WXOrderInfoRsp extends BaseRsp{

    private WXOrderInfoEntity body;

    public WXOrderInfoEntity getBody() {
        return body;
    }

    public void setBody(WXOrderInfoEntity body) {
        this.body = body;
    }
}
