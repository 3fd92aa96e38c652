/*
 * Response type carrying one VipInfo in body, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VipInfo;

public class HighestVipPackageRsp extends BaseRsp{
    private VipInfo body;

    public VipInfo getBody() {
        return body;
    }

    public void setBody(VipInfo body) {
        this.body = body;
    }
}
