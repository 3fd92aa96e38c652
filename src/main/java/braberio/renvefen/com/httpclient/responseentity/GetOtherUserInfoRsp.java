/*
 * A response whose body is a single UserInfo record; toString prints only that body, not the
 * inherited fields.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.daobase.db.UserInfo;

public class GetOtherUserInfoRsp extends BaseRsp {
    public UserInfo body;

    public UserInfo getBody() {
        return body;
    }

    public void setBody(UserInfo body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetOtherUserInfoRsp{" +
                "body=" + body +
                '}';
    }
}
