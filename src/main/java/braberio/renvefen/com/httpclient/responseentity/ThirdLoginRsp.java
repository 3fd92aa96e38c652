package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ThirdLoginEntity;

/**
 * Response carrying the third-party login result.
 */
public class ThirdLoginRsp extends BaseRsp {
    public ThirdLoginEntity body;

    public ThirdLoginEntity getBody() {
        return body;
    }

    public void setBody(ThirdLoginEntity body) {
        this.body = body;
    }

    /**
     * Prints only the body.
     */
    @Override
    public String toString() {
        return "ThirdLoginRsp{" +
                "body=" + body +
                '}';
    }
}
