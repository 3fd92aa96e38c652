/*
 * Response type whose body is one YouWangPayEnity; toString prints only the body, not what BaseRsp
 * holds.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.YouWangPayEnity;

public class YouWangPayRsp extends BaseRsp {
  private YouWangPayEnity body;

    public YouWangPayEnity getBody() {
        return body;
    }

    public void setBody(YouWangPayEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "YouWangPayRsp{" +
                "body=" + body +
                '}';
    }
}
