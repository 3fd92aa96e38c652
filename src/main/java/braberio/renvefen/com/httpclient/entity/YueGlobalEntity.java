/*
 * Carries one home-page member. Every field has a getter and none has a setter, so the values stay
 * as the object was built. height is kept as text while age is a number, and isFeeRebot is an int
 * flag, not a boolean.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * A member the home page shows; isFeeRebot 1 marks a paid robot member.
 */
public class YueGlobalEntity {
    private long userId;
    private int isFeeRebot;
    private String nickName;
    private String photoUrl;
    private int age;
    private String height;

    public long getUserId() {
        return userId;
    }

    public int getIsFeeRebot() {
        return isFeeRebot;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }
}
