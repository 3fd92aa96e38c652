/*
 * A response whose body is a private list of UserIconEntity items, reached only through getBody
 * and setBody.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.UserIconEntity;

public class UserIconRsp extends BaseRsp {
    private ArrayList<UserIconEntity> body;

    public ArrayList<UserIconEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<UserIconEntity> body) {
        this.body = body;
    }
}
