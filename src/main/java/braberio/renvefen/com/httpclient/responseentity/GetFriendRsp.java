/*
 * A response whose body is a list of FriendInfo. The body is public and also has accessors. Its
 * toString prints only that list, not the BaseRsp fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import com.renvefen.braberio.app.entity.FriendInfo;

public class GetFriendRsp extends BaseRsp {
    public ArrayList<FriendInfo> body;

    public ArrayList<FriendInfo> getBody() {
        return body;
    }

    public void setBody(ArrayList<FriendInfo> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetFriendRsp{" +
                "body=" + body +
                '}';
    }
}
