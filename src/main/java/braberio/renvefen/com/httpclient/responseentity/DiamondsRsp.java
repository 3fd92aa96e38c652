/*
 * Response type carrying one DiamondsEntity in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.DiamondsEntity;

public class DiamondsRsp extends BaseRsp{
    private DiamondsEntity body;

    public DiamondsEntity getBody() {
        return body;
    }

    public void setBody(DiamondsEntity body) {
        this.body = body;
    }
}
