/*
 * Row bean with public fields and get/set pairs whose names and parameter types fit DbUtil's
 * reflective column mapping.
 */
package braberio.renvefen.com.daobase.db;

public class RobotVisitLove {


	public long robotId;
	/**
	 * A bean built with the no-argument constructor starts with useType 1.
	 */
	public int useType = 1;
	public long useTime;

	public  RobotVisitLove(){}

	public RobotVisitLove(long robotId, int useType, long useTime) {
		this.robotId = robotId;
		this.useType = useType;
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

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}
}
