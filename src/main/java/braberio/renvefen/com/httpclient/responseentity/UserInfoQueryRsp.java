/*
 * A response whose body is a UserInforQueryEntity. toString prints only that body, which omits the
 * entity's thirdPartyUserList.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.UserInforQueryEntity;

public class UserInfoQueryRsp extends BaseRsp {
    public UserInforQueryEntity body;

    public UserInforQueryEntity getBody() {
        return body;
    }

    public void setBody(UserInforQueryEntity body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "UserInfoQueryRsp{" +
                "body=" + body +
                '}';
    }
}
