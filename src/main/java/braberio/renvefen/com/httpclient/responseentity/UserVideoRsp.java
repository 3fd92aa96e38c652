/*
 * Response type carrying one UserVideoEntity as its body through a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.daobase.db.UserVideoEntity;

public class UserVideoRsp extends BaseRsp {
    private UserVideoEntity body;

    public UserVideoEntity getBody() {
        return body;
    }

    public void setBody(UserVideoEntity body) {
        this.body = body;
    }
}
