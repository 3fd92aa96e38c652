/*
 * Response type whose body is one WeChatYulePayEntity; toString prints only the body and none of
 * the inherited fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.WeChatYulePayEntity;

public class WeChatYulePayRsp extends BaseRsp {
    private WeChatYulePayEntity body;

    public WeChatYulePayEntity getBody() {
        return body;
    }

    public void setBody(WeChatYulePayEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "WeChatYulePayRsp{" +
                "body=" + body +
                '}';
    }
}
