/*
 * Response type whose body is one YiLianOrderEntity; toString prints only the body and none of the
 * inherited fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.YiLianOrderEntity;

public class YiLianOrderRsp extends BaseRsp {
   private YiLianOrderEntity body;

    public YiLianOrderEntity getBody() {
        return body;
    }

    public void setBody(YiLianOrderEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "YiLianOrderRsp{" +
                "body=" + body +
                '}';
    }
}
