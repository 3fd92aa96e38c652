/*
 * A response whose body is a list of GetMessageEntity items. Its toString shows just the body
 * list, each element printed by its own toString.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.GetMessageEntity;

public class GetMessageRsp extends BaseRsp {
    public ArrayList<GetMessageEntity> body;

    public ArrayList<GetMessageEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<GetMessageEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetMessageRsp{" +
                "body=" + body +
                '}';
    }
}
