/*
 * Response type whose body is a list of UserInfo from the daobase db package, and it stays null
 * until set.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.UserInfo;

public class OnLineUserRsp extends BaseRsp{
    private ArrayList<UserInfo> body;

    public ArrayList<UserInfo> getBody() {
        return body;
    }

    public void setBody(ArrayList<UserInfo> body) {
        this.body = body;
    }
}
