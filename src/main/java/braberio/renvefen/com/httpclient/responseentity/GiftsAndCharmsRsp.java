/*
 * Response type carrying one GiftAndCharmCount in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.GiftAndCharmCount;

public class GiftsAndCharmsRsp extends BaseRsp {
    private GiftAndCharmCount body;

    public GiftAndCharmCount getBody() {
        return body;
    }

    public void setBody(GiftAndCharmCount body) {
        this.body = body;
    }
}
