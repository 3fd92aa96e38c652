/*
 * Response type whose body is a list of GetGirlHostingMsgEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.GetGirlHostingMsgEntity;

public class GetGirlHostingMsgRsp extends BaseRsp{

    private ArrayList<GetGirlHostingMsgEntity> body;

    public ArrayList<GetGirlHostingMsgEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<GetGirlHostingMsgEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and leaves out
        // BaseRsp fields.
        return "GetGirlHostingMsgRsp{" +
                "body=" + body +
                '}';
    }
}
