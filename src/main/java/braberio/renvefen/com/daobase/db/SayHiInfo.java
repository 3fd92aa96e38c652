/*
 * Pairs a userId with lastSayhiTime. Both are public longs that start at 0 and can be written
 * directly or through the setters with the same effect; toString prints both.
 */
package braberio.renvefen.com.daobase.db;

public class SayHiInfo {
    public long userId;
    public long lastSayhiTime;

    public SayHiInfo() {

    }

    public SayHiInfo(long userId, long lastSayhiTime) {
        this.userId = userId;
        this.lastSayhiTime = lastSayhiTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLastSayhiTime() {
        return lastSayhiTime;
    }

    public void setLastSayhiTime(long lastSayhiTime) {
        this.lastSayhiTime = lastSayhiTime;
    }

    @Override
    public String toString() {
        return "SayHiInfo{" +
                "userId=" + userId +
                ", lastSayhiTime=" + lastSayhiTime +
                '}';
    }
}
