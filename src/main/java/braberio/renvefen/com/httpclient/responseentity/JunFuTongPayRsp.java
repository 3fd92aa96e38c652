/*
 * Response type carrying one JunFuTongPayEntity in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.JunFuTongPayEntity;

public class JunFuTongPayRsp extends BaseRsp{
    private JunFuTongPayEntity body;

    public JunFuTongPayEntity getBody() {
        return body;
    }

    public void setBody(JunFuTongPayEntity body) {
        this.body = body;
    }
}
