/*
 * Response type whose body is a list of GiftSendEnity from the daobase db entity package.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.GiftSendEnity;

public class GiftSendRecordsRsp extends BaseRsp{
    private List<GiftSendEnity> body;

    public List<GiftSendEnity> getBody() {
        return body;
    }

    public void setBody(List<GiftSendEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's string form as body=[...], or body=null when unset, and includes no
        // BaseRsp fields.
        return "GiftSendRecordsRsp{" +
                "body=" + body +
                '}';
    }
}
