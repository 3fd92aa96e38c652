/*
 * Response type carrying one GetSecondChannelEntity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.GetSecondChannelEntity;

public class GetSecondChannelRsp extends BaseRsp {
    private GetSecondChannelEntity body;

    public GetSecondChannelEntity getBody() {
        return body;
    }

    public void setBody(GetSecondChannelEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body through the entity's toString, or body=null when unset, and leaves out
        // BaseRsp fields.
        return "GetSecondChannelRsp{" +
                "body=" + body +
                '}';
    }
}
