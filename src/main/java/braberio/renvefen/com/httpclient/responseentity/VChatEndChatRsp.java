/*
 * Response type whose body is one VChatEndChatEnity; toString prints just the body, not the fields
 * inherited from BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VChatEndChatEnity;

public class VChatEndChatRsp extends BaseRsp {
    private VChatEndChatEnity body;

    public VChatEndChatEnity getBody() {
        return body;
    }

    public void setBody(VChatEndChatEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "VChatEndChatRsp{" +
                "body=" + body +
                '}';
    }
}
