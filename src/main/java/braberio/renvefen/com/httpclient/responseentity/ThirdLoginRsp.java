/*
 * A response carrying a LoginInfo body, public and with accessors; toString prints only the body,
 * not the BaseRsp fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import com.renvefen.braberio.app.entity.LoginInfo;

public class ThirdLoginRsp extends BaseRsp {
    public LoginInfo body;

    public LoginInfo getBody() {
        return body;
    }

    public void setBody(LoginInfo body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ThirdLoginRsp{" +
                "body=" + body +
                '}';
    }
}
