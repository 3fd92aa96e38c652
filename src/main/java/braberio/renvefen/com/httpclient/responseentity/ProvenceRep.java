/*
 * A response whose body is a private list of Provence entries with plain accessors.
 */
package braberio.renvefen.com.httpclient.responseentity;

import com.zennovio.bean.Provence;

import java.util.ArrayList;

public class ProvenceRep extends BaseRsp {
    private ArrayList<Provence> body;

    public ArrayList<Provence> getBody() {
        return body;
    }

    public void setBody(ArrayList<Provence> body) {
        this.body = body;
    }
}
