package braberio.renvefen.com.daobase.db.entity;

/**
 * A gift given between the member and another: the other member's nickname, the gift's name and
 * picture, how many, and when.
 */
public class GiftSendEnity {
    /**
     * The other member's nickname, whichever way the gift went. The class has no setters, so none
     * of its fields is set in this class.
     */
    private String nickName;
    private String name;
    private String imgUrl;
    private int count;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }
}
