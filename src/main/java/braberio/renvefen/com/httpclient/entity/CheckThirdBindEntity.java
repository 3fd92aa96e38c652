/*
 * Holds the result of a third-party binding check: the isBinding flag, the third-party profile
 * (typethird, nickname, sex, avatar URL, opendd), a session id, the server-side user id, and a
 * user name and password. Every field is public and also has a getter and setter that read or
 * write it directly, with no checks or conversion. The two access paths are therefore
 * interchangeable.
 */
package braberio.renvefen.com.httpclient.entity;

public class CheckThirdBindEntity {
    public int isBinding;//是否绑定
    public int typethird;
    public String nickNameThird;
    public int sexThird;
    public String headimgurl;
    public String opendd;
    public String sessionId;
    /**
     * Primitive long, so it reads 0, never null, until a value is set.
     */
    public long userId;//当前服务器保存的用户id
    public String userNameThird;
    public String passWord;

    public int getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(int isBinding) {
        this.isBinding = isBinding;
    }

    public int getTypethird() {
        return typethird;
    }

    public void setTypethird(int typethird) {
        this.typethird = typethird;
    }

    public String getNickNameThird() {
        return nickNameThird;
    }

    public void setNickNameThird(String nickNameThird) {
        this.nickNameThird = nickNameThird;
    }

    public int getSexThird() {
        return sexThird;
    }

    public void setSexThird(int sexThird) {
        this.sexThird = sexThird;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getOpendd() {
        return opendd;
    }

    public void setOpendd(String opendd) {
        this.opendd = opendd;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * These accessors are named getUserName and setUserName but read and write the userNameThird
     * field, so a rename on either side must keep the pair in step.
     */
    public String getUserName() {
        return userNameThird;
    }

    public void setUserName(String userName) {
        this.userNameThird = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Renders every field in declaration order and wraps string values in single quotes, so a null
     * string prints as 'null'; userNameThird appears under the label userName.
     */
    @Override
    public String toString() {
        return "CheckThirdBindEntity{" +
                "isBinding=" + isBinding +
                ", typethird=" + typethird +
                ", nickNameThird='" + nickNameThird + '\'' +
                ", sexThird=" + sexThird +
                ", headimgurl='" + headimgurl + '\'' +
                ", opendd='" + opendd + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userId=" + userId +
                ", userName='" + userNameThird + '\'' +
                ", passWord='" + passWord + '\'' +
                '}';
    }
}
