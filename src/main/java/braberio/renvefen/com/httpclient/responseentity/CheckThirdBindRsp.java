/*
 * A response carrying a CheckThirdBindEntity body that is public and also has accessors. Its
 * toString prints only the body, through the entity's own toString, and leaves out the BaseRsp
 * fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.CheckThirdBindEntity;

public class CheckThirdBindRsp extends BaseRsp {
    public CheckThirdBindEntity body;

    public CheckThirdBindEntity getBody() {
        return body;
    }

    public void setBody(CheckThirdBindEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "CheckThirdBindRsp{" +
                "body=" + body +
                '}';
    }
}
