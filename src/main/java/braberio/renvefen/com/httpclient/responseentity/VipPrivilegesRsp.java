/*
 * A response whose body is a VipPrivilegesEntity holding role and VIP permission lists, behind
 * plain accessors.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VipPrivilegesEntity;

public class VipPrivilegesRsp extends BaseRsp {
    private VipPrivilegesEntity body;

    public VipPrivilegesEntity getBody() {
        return body;
    }

    public void setBody(VipPrivilegesEntity body) {
        this.body = body;
    }
}
