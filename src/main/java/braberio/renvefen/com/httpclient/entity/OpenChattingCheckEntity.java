package braberio.renvefen.com.httpclient.entity;

public class OpenChattingCheckEntity {

    /**
     * headStatus : 1
     * phoneStatus : 1
     */
    private int photoStatus;
    private int headStatus;
    private int phoneStatus;

    /**
     * photoStatus is not in the sample payload above. If it is never set, it reads 0 like the
     * other two.
     */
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
