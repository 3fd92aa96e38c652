package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.SystemRegisterEntity;

/**
 * Response carrying registration data.
 */
public class SystemRegisterRsp extends BaseRsp {
    public SystemRegisterEntity body;

    public SystemRegisterEntity getBody() {
        return body;
    }

    public void setBody(SystemRegisterEntity body) {
        this.body = body;
    }

    /**
     * Prints only the body.
     */
    @Override
    public String toString() {
        return "SystemRegisterRsp{" +
                "body=" + body +
                '}';
    }
}
