/*
 * Response type carrying one AibiePayEnity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.AibiePayEnity;

public class AibiePayRsp extends BaseRsp{
    private AibiePayEnity body;

    public AibiePayEnity getBody() {
        return body;
    }

    public void setBody(AibiePayEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Builds the text from body alone through the entity's toString, giving body=null when
        // unset, and includes no BaseRsp fields.
        return "AibiePayRsp{" +
                "body=" + body +
                '}';
    }
}
