/*
 * Response type carrying one UserVoiceEntity as its body through a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.daobase.db.UserVoiceEntity;

public class UserVoiceRsp extends BaseRsp {
    private UserVoiceEntity body;

    public UserVoiceEntity getBody() {
        return body;
    }

    public void setBody(UserVoiceEntity body) {
        this.body = body;
    }
}
