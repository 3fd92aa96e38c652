/*
 * Response type whose body is a list of PlatFormParams on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.PlatFormParams;

public class PlatFormParamsRsp extends BaseRsp {
    private List<PlatFormParams> body;

    public List<PlatFormParams> getBody() {
        return body;
    }

    public void setBody(List<PlatFormParams> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's string form as body=[...], or body=null when unset, and leaves out
        // BaseRsp fields.
        return "PlatFormParamsRsp{" +
                "body=" + body +
                '}';
    }
}
