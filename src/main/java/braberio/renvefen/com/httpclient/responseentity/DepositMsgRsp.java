/*
 * Response type whose body is a list of DepositMsgEnity, the list form of the payload in
 * DepositMsgAddRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.DepositMsgEnity;

public class DepositMsgRsp extends BaseRsp{
    private List<DepositMsgEnity> body;

    public List<DepositMsgEnity> getBody() {
        return body;
    }

    public void setBody(List<DepositMsgEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and includes
        // no BaseRsp fields.
        return "DepositMsgRsp{" +
                "body=" + body +
                '}';
    }
}
