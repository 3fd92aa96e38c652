/*
 * Response type that adds a VisitorCountEntity body to what BaseRsp carries, read and written
 * through a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.VisitorCountEntity;

public class VisitorCountRsp extends BaseRsp{

     private VisitorCountEntity body;

    public VisitorCountEntity getBody() {
        return body;
    }

    public void setBody(VisitorCountEntity body) {
        this.body = body;
    }
}
