package braberio.renvefen.com.httpclient.entity;

/**
 * Wraps a register entity together with one extra string.
 */
public class TestRegisterEntity {

    private SystemRegisterEntity entity;
    private String testAA;

    public SystemRegisterEntity getEntity() {
        return entity;
    }

    public void setEntity(SystemRegisterEntity entity) {
        this.entity = entity;
    }

    public String getTestAA() {
        return testAA;
    }

    public void setTestAA(String testAA) {
        this.testAA = testAA;
    }
}
