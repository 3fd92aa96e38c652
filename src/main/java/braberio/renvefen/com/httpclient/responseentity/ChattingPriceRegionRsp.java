/*
 * Response type carrying one ChattingPriceRegion in body on top of BaseRsp, which stays null until
 * set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ChattingPriceRegion;

public class ChattingPriceRegionRsp extends BaseRsp {
    private ChattingPriceRegion body;

    public ChattingPriceRegion getBody() {
        return body;
    }

    public void setBody(ChattingPriceRegion body) {
        this.body = body;
    }
}
