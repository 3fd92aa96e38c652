package braberio.renvefen.com.httpclient.responseentity;

import com.zennovio.a.b;

import java.util.ArrayList;

/**
 * Response whose body is a list of picker items.
 */
public class ProvenceRep extends BaseRsp {
    private ArrayList<b> body;

    public ArrayList<b> getBody() {
        return body;
    }

    public void setBody(ArrayList<b> body) {
        this.body = body;
    }
}
