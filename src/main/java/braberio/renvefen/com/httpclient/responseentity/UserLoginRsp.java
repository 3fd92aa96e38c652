package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.UserLoginEntity;

/**
 * Response carrying the login result.
 */
public class UserLoginRsp extends BaseRsp {
    public UserLoginEntity body;

    public UserLoginEntity getBody() {
        return body;
    }

    public void setBody(UserLoginEntity body) {
        this.body = body;
    }

    /**
     * Prints only the body.
     */
    @Override
    public String toString() {
        return "UserLoginRsp{" +
                "body=" + body +
                '}';
    }
}
