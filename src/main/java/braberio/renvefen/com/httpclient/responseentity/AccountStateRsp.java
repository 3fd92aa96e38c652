/*
 * Response type carrying one AccountStateEnity in body on top of BaseRsp, and body stays null
 * until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.AccountStateEnity;

public class AccountStateRsp extends BaseRsp {
    private AccountStateEnity body;

    public AccountStateEnity getBody() {
        return body;
    }

    public void setBody(AccountStateEnity body) {
        this.body = body;
    }
}
