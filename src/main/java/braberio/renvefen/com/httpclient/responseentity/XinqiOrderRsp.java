/*
 * Response type carrying one XinqiOrderEntity as its body through a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.XinqiOrderEntity;

public class XinqiOrderRsp extends BaseRsp {
   private XinqiOrderEntity body;

    public XinqiOrderEntity getBody() {
        return body;
    }

    public void setBody(XinqiOrderEntity body) {
        this.body = body;
    }
}
