/*
 * Response type carrying one ChattingInfo in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.ChattingInfo;

public class ChattingInfoRsp extends BaseRsp{
    private ChattingInfo body;

    public ChattingInfo getBody() {
        return body;
    }

    public void setBody(ChattingInfo body) {
        this.body = body;
    }
}
