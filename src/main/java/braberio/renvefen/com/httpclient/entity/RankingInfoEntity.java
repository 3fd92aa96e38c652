/*
 * Pairs a UserInfo object with a score kept as a string. Both are null until set.
 */
package braberio.renvefen.com.httpclient.entity;

import braberio.renvefen.com.daobase.db.UserInfo;

public class RankingInfoEntity {
    private UserInfo userInfo;
    private  String scoreNumber;

    public String getScoreNumber() {
        return scoreNumber;
    }

    public void setScoreNumber(String scoreNumber) {
        this.scoreNumber = scoreNumber;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
