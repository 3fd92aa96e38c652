/*
 * Response type whose body is a list of NewVipExchangeStatusEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.NewVipExchangeStatusEntity;

public class GetNewVipExchangeStatusRsp extends BaseRsp{

    private ArrayList<NewVipExchangeStatusEntity> body;

    public ArrayList<NewVipExchangeStatusEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<NewVipExchangeStatusEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and includes
        // no inherited fields.
        return "GetNewVipExchangeStatusRsp{" +
                "body=" + body +
                '}';
    }
}
