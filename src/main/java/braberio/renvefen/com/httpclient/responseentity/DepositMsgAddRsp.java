/*
 * Response type carrying a single DepositMsgEnity, while DepositMsgRsp carries a list of the same
 * type.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.DepositMsgEnity;

public class DepositMsgAddRsp extends BaseRsp{
    private DepositMsgEnity body;

    public DepositMsgEnity getBody() {
        return body;
    }

    public void setBody(DepositMsgEnity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body through the entity's toString, or body=null when unset.
        return "DepositMsgAddRsp{" +
                "body=" + body +
                '}';
    }
}
