/*
 * A response whose body is a private list of PayBannerEntity items, reached only through getBody
 * and setBody.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.PayBannerEntity;

public class PayBannerRsp extends BaseRsp {
    private ArrayList<PayBannerEntity> body;

    public ArrayList<PayBannerEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<PayBannerEntity> body) {
        this.body = body;
    }
}
