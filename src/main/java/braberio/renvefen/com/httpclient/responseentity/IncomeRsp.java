/*
 * Response type carrying one IncomeEntity in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.IncomeEntity;

public class IncomeRsp extends BaseRsp {
    private IncomeEntity body;

    public IncomeEntity getBody() {
        return body;
    }

    public void setBody(IncomeEntity body) {
        this.body = body;
    }
}
