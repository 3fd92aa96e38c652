/*
 * Bean holding a user id, a time value and a type code, with the no-argument constructor and
 * set-prefixed setters that reflective row mapping needs.
 */
package braberio.renvefen.com.daobase.db;

public class SeeLevelInfo {

	private long seeUserId;

	private long seeTime;

	private int seeType;

	public SeeLevelInfo() {
	}

	public SeeLevelInfo(long seeUserId, long seeTime ,int seeType) {

		this.seeUserId = seeUserId;
		this.seeTime = seeTime;
		this.seeType = seeType;
	}

	public long getSeeUserId() {
		return seeUserId;
	}

	public void setSeeUserId(long seeUserId) {
		this.seeUserId = seeUserId;
	}

	public long getSeeTime() {
		return seeTime;
	}

	public void setSeeTime(long seeTime) {
		this.seeTime = seeTime;
	}

	public int getSeeType() {
		return seeType;
	}

	public void setSeeType(int seeType) {
		this.seeType = seeType;
	}

	@Override
	public String toString() {
		// Produces text like SeeLevelInfo{seeUserId=7, seeTime=100, seeType=2}.
		final StringBuilder sb = new StringBuilder("SeeLevelInfo{");
		sb.append("seeUserId=").append(seeUserId);
		sb.append(", seeTime=").append(seeTime);
		sb.append(", seeType=").append(seeType);
		sb.append('}');
		return sb.toString();
	}
}
