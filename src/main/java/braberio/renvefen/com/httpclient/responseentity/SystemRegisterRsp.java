/*
 * A response whose body is a LoginInfo, public and with accessors; its toString shows only that
 * body.
 */
package braberio.renvefen.com.httpclient.responseentity;

import com.renvefen.braberio.app.entity.LoginInfo;

public class SystemRegisterRsp extends BaseRsp {
    public LoginInfo body;

    public LoginInfo getBody() {
        return body;
    }

    public void setBody(LoginInfo body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "SystemRegisterRsp{" +
                "body=" + body +
                '}';
    }
}
