/*
 * Holds one friend's profile row for the chat list, scoped by the id of the logged-in user, so the
 * same friend can appear once per account. ChatPersonInfoDB creates, reads, updates and deletes
 * these objects through a greenDAO DAO, which maps each field to a column. Every value except the
 * Long key is kept as a String, including flags, numbers and times, and no method here parses or
 * checks them.
 */
package com.renvefen.im.chat.db;

public class ChatPersonInfo {
    /**
     * Row key. greenDAO update and delete find the row by this value, so an object must carry the
     * key it was loaded with before it is passed to upChatPersonInfo or delChatPersonInfo.
     */
    private Long _id;
    private String friendId;        //好友ID
    private String nickName;        //好友昵称
    private String photoUrl;        //好友头像
    /**
     * Every query in ChatPersonInfoDB filters on this field, alone or paired with friendId, so it
     * must be set before saving for the row to be found under the logged-in account.
     */
    private String currentUserId;   //当前用户ID
    /**
     * None of the queries in ChatPersonInfoDB filter on userId; friends are looked up through
     * friendId.
     */
    private String userId;
    private String hasNewMsg;       //是否有新的消息
    /**
     * obtainChatPersonInfo orders by this field ascending; as a String it sorts as text, so values
     * of unequal length compare character by character, e.g. "9" sorts after "10".
     */
    private String updateTime;      //更新消息时间
    private String userType;        //用户类型
    private String vip;             //是否VIP
    private String age;             //年龄
    private String educationLevel;  //学历
    private String height;          //身高
    private String province;        //所在省
    private String city;            //所在市
    private String marriageStatus;  //婚姻状况
    private String profession;      //职业
    private String hasRoom;         //是否有房
    private String hasCar;          //是否有车
    /**
     * Both wage bounds are text; comparing them as numbers needs parsing by the caller, and
     * nothing here keeps wageMin at or below wageMax.
     */
    private String wageMax;         //薪资范围 最大值
    private String wageMin;         //薪资范围 最小值
    private String extr1;           //备用字段1
    private String extr2;           //备用字段2
    private String extr3;           //备用字段3
    private String extr4;           //备用字段4
    private String extr5;           //备用字段5

    /**
     * The getters and setters below only read and write the field, with no trimming, null check or
     * copying, so a null set here is stored as null.
     */
    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public String getExtr1() {
        return extr1;
    }

    public String getExtr2() {
        return extr2;
    }

    public String getExtr3() {
        return extr3;
    }

    public String getExtr4() {
        return extr4;
    }

    public String getExtr5() {
        return extr5;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getHasCar() {
        return hasCar;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public String getHasRoom() {
        return hasRoom;
    }

    public String getHeight() {
        return height;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVip() {
        return vip;
    }

    public String getWageMax() {
        return wageMax;
    }

    public String getWageMin() {
        return wageMin;
    }

    public Long get_id() {
        return _id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setExtr1(String extr1) {
        this.extr1 = extr1;
    }

    public void setExtr2(String extr2) {
        this.extr2 = extr2;
    }

    public void setExtr3(String extr3) {
        this.extr3 = extr3;
    }

    public void setExtr4(String extr4) {
        this.extr4 = extr4;
    }

    public void setExtr5(String extr5) {
        this.extr5 = extr5;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setHasCar(String hasCar) {
        this.hasCar = hasCar;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public void setHasRoom(String hasRoom) {
        this.hasRoom = hasRoom;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWageMax(String wageMax) {
        this.wageMax = wageMax;
    }

    public void setWageMin(String wageMin) {
        this.wageMin = wageMin;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The no-argument and key-only constructors leave every other field null until setters run.
     */
    public ChatPersonInfo() {}

    public ChatPersonInfo(Long _id) {this._id = _id;}

    /**
     * Takes every column in declaration order; since all but the first are Strings, two swapped
     * arguments still compile and land in the wrong fields, so callers must keep this order.
     */
    public ChatPersonInfo(Long _id, String friendId, String nickName, String photoUrl,
                          String currentUserId, String userId, String hasNewMsg,
                          String updateTime, String userType, String vip, String age,
                          String educationLevel, String height, String province, String city,
                          String marriageStatus, String profession, String hasRoom, String hasCar,
                          String wageMax, String wageMin, String extr1, String extr2, String extr3,
                          String extr4, String extr5) {
        this._id = _id;
        this.friendId = friendId;
        this.nickName = nickName;
        this.photoUrl = photoUrl;
        this.currentUserId = currentUserId;
        this.userId = userId;
        this.hasNewMsg = hasNewMsg;
        this.updateTime = updateTime;
        this.userType = userType;
        this.vip = vip;
        this.age = age;
        this.educationLevel = educationLevel;
        this.height = height;
        this.province = province;
        this.city = city;
        this.marriageStatus = marriageStatus;
        this.profession = profession;
        this.hasRoom = hasRoom;
        this.hasCar = hasCar;
        this.wageMax = wageMax;
        this.wageMin = wageMin;
        this.extr1 = extr1;
        this.extr2 = extr2;
        this.extr3 = extr3;
        this.extr4 = extr4;
        this.extr5 = extr5;
    }
}
