/*
 * Response type carrying one LoginRecordEnity in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.LoginRecordEnity;

public class GetLoginRecordRsp extends BaseRsp {
    private LoginRecordEnity body;

    public LoginRecordEnity getBody() {
        return body;
    }

    public void setBody(LoginRecordEnity body) {
        this.body = body;
    }


    @Override
    public String toString() {
        // Prints only body through the entity's toString, or body=null when unset.
        return "GetLoginRecordRsp{" +
                "body=" + body +
                '}';
    }
}
