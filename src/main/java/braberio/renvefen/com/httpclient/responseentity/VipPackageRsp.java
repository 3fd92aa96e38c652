/*
 * A response whose body is a private list of VipPackageEntity tiers, each holding its own list of
 * VipInfo offers.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.VipPackageEntity;

public class VipPackageRsp extends BaseRsp {
    private ArrayList<VipPackageEntity> body;

    public ArrayList<VipPackageEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<VipPackageEntity> body) {
        this.body = body;
    }
}
