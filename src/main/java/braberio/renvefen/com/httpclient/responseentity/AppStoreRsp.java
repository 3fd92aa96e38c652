/*
 * Response type with a list of AppStoreEntity in body plus two boxed Integer fields, b95 and b96,
 * each with a plain getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.AppStoreEntity;

public class AppStoreRsp extends BaseRsp{

    /**
     * These are Integer rather than int, so they are null instead of 0 until set, and unboxing one
     * that is unset throws NullPointerException.
     */
    private Integer b95;
    private Integer b96;
    private ArrayList<AppStoreEntity> body;

    public Integer getB95() {
        return b95;
    }

    public void setB95(Integer b95) {
        this.b95 = b95;
    }

    public Integer getB96() {
        return b96;
    }

    public void setB96(Integer b96) {
        this.b96 = b96;
    }

    public ArrayList<AppStoreEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<AppStoreEntity> body) {
        this.body = body;
    }
}
