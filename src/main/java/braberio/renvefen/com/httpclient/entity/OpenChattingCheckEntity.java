/*
 * Holds four int values (photo, head and phone status plus dataPercent), each 0 until set. The
 * sample lists 1 for headStatus and phoneStatus.
 */
package braberio.renvefen.com.httpclient.entity;

public class OpenChattingCheckEntity {

    /**
     * headStatus : 1
     * phoneStatus : 1
     */
    private int photoStatus;
    private int headStatus;
    private int phoneStatus;
    /** How much of his profile the member filled in, in percent. */
    private int dataPercent;

    /**
     * dataPercent has a getter but no setter, so only code that writes the private field directly
     * can fill it.
     */
    public int getDataPercent() {
        return dataPercent;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public int getHeadStatus() {
        return headStatus;
    }

    public void setHeadStatus(int headStatus) {
        this.headStatus = headStatus;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }
}
