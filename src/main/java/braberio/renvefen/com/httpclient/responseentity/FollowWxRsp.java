/*
 * Response type whose body is one ExchangeBaseInfo, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;

public class FollowWxRsp extends BaseRsp {

    private ExchangeBaseInfo body;

    public ExchangeBaseInfo getBody() {
        return body;
    }

    public void setBody(ExchangeBaseInfo body) {
        this.body = body;
    }
}
