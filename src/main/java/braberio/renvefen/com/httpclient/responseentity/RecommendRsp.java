/*
 * A response whose body is a list of YueGlobalEntity items. The body is public and also has
 * accessors, and toString prints only the list.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.YueGlobalEntity;

public class RecommendRsp extends BaseRsp {

    public ArrayList<YueGlobalEntity> body;

    public ArrayList<YueGlobalEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<YueGlobalEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "RecommendRsp{" +
                "body=" + body +
                '}';
    }
}
