/*
 * Response type carrying one OpenChattingCheckEntity in body on top of BaseRsp, which stays null
 * until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.OpenChattingCheckEntity;

public class OpenChattingCheckRsp extends BaseRsp {
    private OpenChattingCheckEntity body;

    public OpenChattingCheckEntity getBody() {
        return body;
    }

    public void setBody(OpenChattingCheckEntity body) {
        this.body = body;
    }
}
