/*
 * Pairs a LoginInfo with a string testAA, both private with plain accessors; TestRsp carries a
 * list of these.
 */
package braberio.renvefen.com.httpclient.entity;

import com.renvefen.braberio.app.entity.LoginInfo;

public class TestRegisterEntity {

    private LoginInfo entity;
    private String testAA;

    public LoginInfo getEntity() {
        return entity;
    }

    public void setEntity(LoginInfo entity) {
        this.entity = entity;
    }

    public String getTestAA() {
        return testAA;
    }

    public void setTestAA(String testAA) {
        this.testAA = testAA;
    }
}
