/*
 * Response type whose body is a list of NewVipExchangeHistoryEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.NewVipExchangeHistoryEntity;

public class GetNewVipExchangeHistoryRsp extends BaseRsp{

    private ArrayList<NewVipExchangeHistoryEntity> body;

    public ArrayList<NewVipExchangeHistoryEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<NewVipExchangeHistoryEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and includes
        // no inherited fields.
        return "GetNewVipExchangeHistoryRsp{" +
                "body=" + body +
                '}';
    }
}
