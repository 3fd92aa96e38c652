/*
 * Response type whose body is a list of DiamondPack, which stays null until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.DiamondPack;

public class DiamondPackRsp extends BaseRsp{

    private List<DiamondPack> body;

    public List<DiamondPack> getBody() {
        return body;
    }

    public void setBody(List<DiamondPack> body) {
        this.body = body;
    }
}
