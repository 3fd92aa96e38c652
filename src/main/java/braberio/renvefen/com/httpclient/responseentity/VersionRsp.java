/*
 * A response that adds a private VersionEntity body with a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VersionEntity;

public class VersionRsp extends BaseRsp {
    private VersionEntity body;

    public VersionEntity getBody() {
        return body;
    }

    public void setBody(VersionEntity body) {
        this.body = body;
    }
}
