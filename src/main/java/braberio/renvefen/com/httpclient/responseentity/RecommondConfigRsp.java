/*
 * Response type whose body is a list of RecommondConfigEntity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.RecommondConfigEntity;

public class RecommondConfigRsp extends BaseRsp{

    private ArrayList<RecommondConfigEntity> body;

    public ArrayList<RecommondConfigEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<RecommondConfigEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and includes
        // no inherited BaseRsp fields.
        return "RecommondConfigRsp{" +
                "body=" + body +
                '}';
    }
}
