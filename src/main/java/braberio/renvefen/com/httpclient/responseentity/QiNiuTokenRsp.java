/*
 * Response type carrying one QiNiuTokenEntity in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.QiNiuTokenEntity;

public class QiNiuTokenRsp extends BaseRsp {
    private QiNiuTokenEntity body;

    public QiNiuTokenEntity getBody() {
        return body;
    }

    public void setBody(QiNiuTokenEntity body) {
        this.body = body;
    }
}
