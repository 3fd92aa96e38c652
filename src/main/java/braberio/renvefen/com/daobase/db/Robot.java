/*
 * Describes one robot with robotId, useType, robotType and useTime, all public primitives that
 * start at 0. Code can write the fields directly or through the setters, which have the same
 * effect.
 */
package braberio.renvefen.com.daobase.db;

public class Robot {
    public long robotId;
    public int useType;
    public int robotType;
    public long useTime;

    public Robot() {

    }

    public Robot(long robotId, int useType, int robotType, long useTime) {
        this.robotId = robotId;
        this.useType = useType;
        this.robotType = robotType;
        this.useTime = useTime;
    }

    public long getRobotId() {
        return robotId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getRobotType() {
        return robotType;
    }

    public void setRobotType(int robotType) {
        this.robotType = robotType;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    /**
     * useTime is left out, so two objects printed the same way can still differ in useTime.
     */
    @Override
    public String toString() {
        return "Robot{" +
                "robotId=" + robotId +
                ", useType=" + useType +
                ", robotType=" + robotType +
                '}';
    }
}
