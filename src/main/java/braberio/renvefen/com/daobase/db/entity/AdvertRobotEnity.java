package braberio.renvefen.com.daobase.db.entity;

import braberio.renvefen.com.daobase.db.annotation.Primary;
import braberio.renvefen.com.daobase.db.annotation.TableName;

@TableName(tableName = "advertRobot")
public class AdvertRobotEnity {

    /**
     * Marked with Primary; as an int it stays 0 until it is set.
     */
    @Primary
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
