/*
 * A response that adds an ALIOrderInfo body to what BaseRsp holds; the body stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import com.renvefen.paylibrary.synthesizepay.entity.ALIOrderInfo;

public class ALIOrderInfoRsp extends BaseRsp {
    private ALIOrderInfo body;

    public ALIOrderInfo getBody() {
        return body;
    }

    public void setBody(ALIOrderInfo body) {
        this.body = body;
    }
}
