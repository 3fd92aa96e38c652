/*
 * Response type whose body is a list of GiftRestEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.GiftRestEntity;

public class GetRestGiftListRsp extends BaseRsp {

    private ArrayList<GiftRestEntity> body;

    public ArrayList<GiftRestEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<GiftRestEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's string form as body=[...], or body=null when unset.
        return "GetRestGiftListRsp{" +
                "body=" + body +
                '}';
    }
}
