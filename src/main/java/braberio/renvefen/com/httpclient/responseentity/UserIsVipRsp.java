/*
 * The Boolean body may be null, and unboxing it to a boolean then throws a NullPointerException.
 */
package braberio.renvefen.com.httpclient.responseentity;

public class UserIsVipRsp extends BaseRsp {
    private Boolean body;

    public Boolean getBody() {
        return body;
    }

    public void setBody(Boolean body) {
        this.body = body;
    }
}
