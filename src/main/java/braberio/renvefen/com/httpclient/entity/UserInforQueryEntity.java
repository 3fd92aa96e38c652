/*
 * Gathers what a user-info query returns. That covers a contact-privilege flag, the 0/1 safe flag,
 * whether the viewer follows this user, the UserInfo record, album photos, match criteria and
 * third-party bindings. UserInfoQueryRsp carries it as its body.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.PhotoList;
import braberio.renvefen.com.daobase.db.UserInfo;

public class UserInforQueryEntity {

    public int flag;// 是否拥有联系方式特权
    public int safe;//  是否加密  0-否1-是
    public boolean attenFlag;//  是否关注了该ID
    public UserInfo userInfo;//  用户基本信息
    public ArrayList<PhotoList> photoList;//    用户相册信息
    public ChooseConditionEntity loveInfo;//    择友标准
    /**
     * This field has no getter or setter and is left out of toString, so it is reached only
     * through the public field.
     */
    public ArrayList<ThirdPartyEntity> thirdPartyUserList;// 第三方账号绑定标识

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSafe() {
        return safe;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public boolean isAttenFlag() {
        return attenFlag;
    }

    public void setAttenFlag(boolean attenFlag) {
        this.attenFlag = attenFlag;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<PhotoList> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<PhotoList> photoList) {
        this.photoList = photoList;
    }

    public ChooseConditionEntity getLoveInfo() {
        return loveInfo;
    }

    public void setLoveInfo(ChooseConditionEntity loveInfo) {
        this.loveInfo = loveInfo;
    }

    /**
     * Prints the two int flags and attenFlag directly, while userInfo, photoList and loveInfo
     * print through their own toString, so output length grows with the album.
     */
    @Override
    public String toString() {
        return "UserInforQueryEntity{" +
                "flag=" + flag +
                ", safe=" + safe +
                ", attenFlag=" + attenFlag +
                ", userInfo=" + userInfo +
                ", photoList=" + photoList +
                ", loveInfo=" + loveInfo +
                '}';
    }
}
