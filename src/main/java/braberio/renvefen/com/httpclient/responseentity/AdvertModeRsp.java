/*
 * Response type carrying one AdvertModeEnity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.AdvertModeEnity;

public class AdvertModeRsp extends BaseRsp {
    private AdvertModeEnity body;


    public AdvertModeEnity getBody() {
        return body;
    }

    public void setBody(AdvertModeEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Builds the text from body alone through the entity's own toString, giving body=null when
        // unset, and includes no BaseRsp fields.
        return "AdvertModeRsp{" +
                "body=" + body +
                '}';
    }
}
