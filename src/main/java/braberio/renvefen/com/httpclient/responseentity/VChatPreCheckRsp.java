/*
 * Response type whose body is one VChatPreCheckEnity; toString prints just the body and none of
 * the inherited BaseRsp fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VChatPreCheckEnity;

public class VChatPreCheckRsp extends BaseRsp {
    private VChatPreCheckEnity body;

    public VChatPreCheckEnity getBody() {
        return body;
    }

    public void setBody(VChatPreCheckEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "VChatPreCheckRsp{" +
                "body=" + body +
                '}';
    }
}
