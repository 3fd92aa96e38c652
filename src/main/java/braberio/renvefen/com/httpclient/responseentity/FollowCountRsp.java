/*
 * A response that adds a private FollowCountEntity body, reached through its getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.FollowCountEntity;

public class FollowCountRsp extends BaseRsp {
    private FollowCountEntity body;

    public FollowCountEntity getBody() {
        return body;
    }

    public void setBody(FollowCountEntity body) {
        this.body = body;
    }
}
