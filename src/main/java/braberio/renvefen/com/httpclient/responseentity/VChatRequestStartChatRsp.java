/*
 * Response type whose body is one VChatRequstStartChatEntity; toString prints only that body,
 * leaving out anything BaseRsp holds.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VChatRequstStartChatEntity;

public class VChatRequestStartChatRsp extends BaseRsp {
    private VChatRequstStartChatEntity body;

    public VChatRequstStartChatEntity getBody() {
        return body;
    }

    public void setBody(VChatRequstStartChatEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "VChatRequestStartChatRsp{" +
                "body=" + body +
                '}';
    }
}
