/*
 * A response whose body is a list of TestRegisterEntity pairs. toString prints only the list, and
 * each element uses Object's default toString.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.TestRegisterEntity;

public class TestRsp extends BaseRsp {
    public ArrayList<TestRegisterEntity> body;

    public ArrayList<TestRegisterEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<TestRegisterEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "TestRsp{" +
                "body=" + body +
                '}';
    }
}
