/*
 * Response type carrying one CheckNewVipExchangeEntity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.CheckNewVipExchangeEntity;

public class CheckNewVipExchageRsp extends BaseRsp{

    private CheckNewVipExchangeEntity body;

    public CheckNewVipExchangeEntity getBody() {
        return body;
    }

    public void setBody(CheckNewVipExchangeEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Builds the text from body alone through the entity's own toString, giving body=null when
        // unset, and includes no inherited fields.
        return "CheckNewVipExchageRsp{" +
                "body=" + body +
                '}';
    }
}
