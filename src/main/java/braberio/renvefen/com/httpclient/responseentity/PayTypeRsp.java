package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.PayTypeEntity;

/**
 * The pay types the server offers for a diamond payment.
 */
public class PayTypeRsp extends BaseRsp {
    /**
     * body is null when the answer carries none.
     */
    private List<PayTypeEntity> body;

    public List<PayTypeEntity> getBody() {
        return body;
    }
}
