/*
 * Response type carrying one NewVipExchangeEntity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.NewVipExchangeEntity;

public class NewVipExchangeRsp extends BaseRsp{

    private NewVipExchangeEntity body;

    public NewVipExchangeEntity getBody() {
        return body;
    }

    public void setBody(NewVipExchangeEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body through the entity's toString, or body=null when unset, and includes no
        // inherited fields.
        return "NewVipExchangeRsp{" +
                "body=" + body +
                '}';
    }
}
