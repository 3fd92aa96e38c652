/*
 * Response type whose body is one SendGIftEnitity; toString shows just the body and leaves out
 * anything inherited from BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.SendGIftEnitity;

public class SendGiftRsp extends BaseRsp {
    private SendGIftEnitity body;

    public SendGIftEnitity getBody() {
        return body;
    }

    public void setBody(SendGIftEnitity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "SendGiftRsp{" +
                "body=" + body +
                '}';
    }
}
