/*
 * Response type whose body is a list of AssistantMessageEnity on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.AssistantMessageEnity;

public class GetAssistantMessageRsp extends BaseRsp{

    private ArrayList<AssistantMessageEnity> body;

    public ArrayList<AssistantMessageEnity> getBody() {
        return body;
    }

    public void setBody(ArrayList<AssistantMessageEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list's own string form as body=[...], or body=null when unset, and includes
        // no inherited BaseRsp fields.
        return "GetAssistantMessageRsp{" +
                "body=" + body +
                '}';
    }
}
