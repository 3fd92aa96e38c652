/*
 * Holds one long userId that is public and also has a getter and setter.
 */
package braberio.renvefen.com.httpclient.entity;

public class VisitLoveRobotEntity {

    public long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
