/*
 * Response type carrying one UserRankingInfo as its body through a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.UserRankingInfo;

public class UserRankingInfoRsp extends BaseRsp {
    private UserRankingInfo body;

    public UserRankingInfo getBody() {
        return body;
    }

    public void setBody(UserRankingInfo body) {
        this.body = body;
    }
}
