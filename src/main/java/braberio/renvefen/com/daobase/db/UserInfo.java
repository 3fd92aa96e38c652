/*
 * Holds one user's profile for listing and matching: identity (id, userId, userName, nickName),
 * personal details, contact fields, current location codes (pointCity, pointProvince), a distance,
 * and two say-hi fields. Most fields are wrapper types that stay null until a constructor or
 * setter fills them. Three getters (getCity, getProvince, getAge) turn null into -1; all other
 * getters return the raw value. The say-hi state is split between lastSayHiTime, a primitive
 * starting at 0, and canSayHi, starting at true. Neither setter updates the other, so code that
 * changes one must keep the other consistent itself.
 */
package braberio.renvefen.com.daobase.db;

public class UserInfo {
    /**
     * id and userId are separate Long fields. The all-fields constructor sets both from different
     * arguments, and the single Long constructor fills only userId.
     */
    private Long id;
    private String kidney;
    private Float weight;
    private String favorite;
    private Integer liveTogether;
    private String loveType;
    private Integer marrySex;
    private Integer marriageStatus;
    private Integer educationLevel;
    /**
     * city and province are read through getters that give -1 when the field is null, unlike
     * pointCity and pointProvince further down.
     */
    private Integer city;
    private Integer province;
    /**
     * age is also mapped from null to -1 by its getter.
     */
    private Integer age;
    private Integer sex;
    private Integer star;
    private Integer hasChild;
    private Integer hasLoveOther;
    private Integer hasRoom;
    private Integer hasCar;
    private String nickName;
    private Integer wageMax;
    private Integer wageMin;
    private String birthday;
    private Long userId;
    private Integer profession;
    private Integer blood;
    private String describe;
    private Float height;
    private String charmPart;
    private String loginTime;
    private String photoUrl;
    private Integer photoStatus;
    private Integer d1Status;
    private Integer status;
    private String systemName;
    private String userName;
    private Integer vip;
    private Integer userType;
    private String qq;
    /**
     * qqStatus is an Integer but wxStatus is a String, so the two status values cannot be compared
     * or tested the same way.
     */
    private Integer qqStatus;
    private String wx;
    private String wxStatus;
    private String email;
    private Integer datingPurpose;
    private Integer indulged;
    private Integer meetPlace;
    private Integer lovePlace;
    private Integer pointCity;              // 现居城市数字
    private Integer pointProvince;          // 现居省份数字
    private Integer likeNum;
    private Integer photoType;
    private String phoneMobile;
    /**
     * distance stays null unless set through the three-argument constructor, the all-fields
     * constructor or setDistance.
     */
    private Double distance;
    /**
     * Being a primitive, this always has a value, and 0 when never set; callers cannot tell "never
     * said hi" apart from an explicit 0.
     */
    private long lastSayHiTime = 0; //最后一次打招呼的时间
    /**
     * No constructor takes this value, so every new instance starts at true, and only setCanSayHi
     * can change it.
     */
    private boolean canSayHi = true; //是否能打招呼


    /**
     * All wrapper fields start null, yet getCity, getProvince and getAge still return -1.
     */
    public UserInfo() {
    }

    /**
     * Fills only the location-and-distance trio. Example: new UserInfo(null, 3, 1.5) gives
     * getProvince() == -1, getCity() == 3 and getDistance() == 1.5.
     */
    public UserInfo(Integer province, Integer city, Double distance) {
        this.province = province;
        this.city = city;
        this.distance = distance;
    }

    /**
     * Sets only userId; id stays null and every other wrapper field stays null.
     */
    public UserInfo(Long userId) {
        this.userId = userId;
    }

    /**
     * Copies each argument into the field of the same name, except the last one, lastSayHi, which
     * goes into lastSayHiTime. canSayHi is not a parameter and stays true.
     */
    public UserInfo(Long id, String kidney, Float weight, String favorite, Integer liveTogether, String loveType, Integer marrySex, Integer marriageStatus, Integer educationLevel, Integer city, Integer province, Integer age, Integer sex, Integer star, Integer hasChild, Integer hasLoveOther, Integer hasRoom, Integer hasCar, String nickName, Integer wageMax, Integer wageMin, String birthday, Long userId, Integer profession, Integer blood, String describe, Float height, String charmPart, String loginTime, String photoUrl, Integer photoStatus, Integer d1Status, Integer status, String systemName, String userName, Integer vip, Integer userType, String qq, Integer qqStatus, String wx, String wxStatus, String email, Integer datingPurpose, Integer indulged, Integer meetPlace, Integer lovePlace, Integer pointCity, Integer pointProvince, Integer likeNum, Integer photoType, String phoneMobile, Double distance, Long lastSayHi) {
        this.id = id;
        this.kidney = kidney;
        this.weight = weight;
        this.favorite = favorite;
        this.liveTogether = liveTogether;
        this.loveType = loveType;
        this.marrySex = marrySex;
        this.marriageStatus = marriageStatus;
        this.educationLevel = educationLevel;
        this.city = city;
        this.province = province;
        this.age = age;
        this.sex = sex;
        this.star = star;
        this.hasChild = hasChild;
        this.hasLoveOther = hasLoveOther;
        this.hasRoom = hasRoom;
        this.hasCar = hasCar;
        this.nickName = nickName;
        this.wageMax = wageMax;
        this.wageMin = wageMin;
        this.birthday = birthday;
        this.userId = userId;
        this.profession = profession;
        this.blood = blood;
        this.describe = describe;
        this.height = height;
        this.charmPart = charmPart;
        this.loginTime = loginTime;
        this.photoUrl = photoUrl;
        this.photoStatus = photoStatus;
        this.d1Status = d1Status;
        this.status = status;
        this.systemName = systemName;
        this.userName = userName;
        this.vip = vip;
        this.userType = userType;
        this.qq = qq;
        this.qqStatus = qqStatus;
        this.wx = wx;
        this.wxStatus = wxStatus;
        this.email = email;
        this.datingPurpose = datingPurpose;
        this.indulged = indulged;
        this.meetPlace = meetPlace;
        this.lovePlace = lovePlace;
        this.pointCity = pointCity;
        this.pointProvince = pointProvince;
        this.likeNum = likeNum;
        this.photoType = photoType;
        this.phoneMobile = phoneMobile;
        this.distance = distance;
        // lastSayHi is a Long unboxed into a long, so passing null here throws
        // NullPointerException while constructing.
        this.lastSayHiTime = lastSayHi;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Unlike getCity, this returns null when pointCity was never set.
     */
    public Integer getPointCity() {
        return pointCity;
    }

    public void setPointCity(Integer pointCity) {
        this.pointCity = pointCity;
    }

    /**
     * Returns null when unset, with no -1 mapping as in getProvince.
     */
    public Integer getPointProvince() {
        return pointProvince;
    }

    public void setPointProvince(Integer pointProvince) {
        this.pointProvince = pointProvince;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public Integer getPhotoType() {
        return photoType;
    }

    public void setPhotoType(Integer photoType) {
        this.photoType = photoType;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKidney() {
        return kidney;
    }

    public void setKidney(String kidney) {
        this.kidney = kidney;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public Integer getLiveTogether() {
        return liveTogether;
    }

    public void setLiveTogether(Integer liveTogether) {
        this.liveTogether = liveTogether;
    }

    public String getLoveType() {
        return loveType;
    }

    public void setLoveType(String loveType) {
        this.loveType = loveType;
    }

    public Integer getMarrySex() {
        return marrySex;
    }

    public void setMarrySex(Integer marrySex) {
        this.marrySex = marrySex;
    }

    public Integer getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(Integer marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public Integer getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(Integer educationLevel) {
        this.educationLevel = educationLevel;
    }

    /**
     * Null becomes -1. Example: after new UserInfo(5L), getCity() returns -1 while getPointCity()
     * returns null.
     */
    public Integer getCity() {
        return city == null ? -1 : city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    /**
     * Null becomes -1, so a caller testing getProvince() == null never sees true.
     */
    public Integer getProvince() {
        return province == null ? -1 : province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    /**
     * Null becomes -1. An unset age reads as -1, and callers that compare ages should exclude it.
     */
    public Integer getAge() {
        return age == null ? -1 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getHasChild() {
        return hasChild;
    }

    public void setHasChild(Integer hasChild) {
        this.hasChild = hasChild;
    }

    public Integer getHasLoveOther() {
        return hasLoveOther;
    }

    public void setHasLoveOther(Integer hasLoveOther) {
        this.hasLoveOther = hasLoveOther;
    }

    public Integer getHasRoom() {
        return hasRoom;
    }

    public void setHasRoom(Integer hasRoom) {
        this.hasRoom = hasRoom;
    }

    public Integer getHasCar() {
        return hasCar;
    }

    public void setHasCar(Integer hasCar) {
        this.hasCar = hasCar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getWageMax() {
        return wageMax;
    }

    public void setWageMax(Integer wageMax) {
        this.wageMax = wageMax;
    }

    public Integer getWageMin() {
        return wageMin;
    }

    public void setWageMin(Integer wageMin) {
        this.wageMin = wageMin;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public Integer getBlood() {
        return blood;
    }

    public void setBlood(Integer blood) {
        this.blood = blood;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public String getCharmPart() {
        return charmPart;
    }

    public void setCharmPart(String charmPart) {
        this.charmPart = charmPart;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Integer getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(Integer photoStatus) {
        this.photoStatus = photoStatus;
    }

    public Integer getD1Status() {
        return d1Status;
    }

    public void setD1Status(Integer d1Status) {
        this.d1Status = d1Status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public Integer getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(Integer qqStatus) {
        this.qqStatus = qqStatus;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(String wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getDatingPurpose() {
        return datingPurpose;
    }

    public void setDatingPurpose(Integer datingPurpose) {
        this.datingPurpose = datingPurpose;
    }

    public Integer getIndulged() {
        return indulged;
    }

    public void setIndulged(Integer indulged) {
        this.indulged = indulged;
    }

    public Integer getMeetPlace() {
        return meetPlace;
    }

    public void setMeetPlace(Integer meetPlace) {
        this.meetPlace = meetPlace;
    }

    public Integer getLovePlace() {
        return lovePlace;
    }

    public void setLovePlace(Integer lovePlace) {
        this.lovePlace = lovePlace;
    }

    /**
     * Returns 0 for an instance whose time was never set, because the field is a primitive.
     */
    public long getLastSayHiTime() {
        return lastSayHiTime;
    }

    /**
     * Does not touch canSayHi; the two say-hi fields change independently.
     */
    public void setLastSayHiTime(long lastSayHiTime) {
        this.lastSayHiTime = lastSayHiTime;
    }

    /**
     * Stays true from construction until setCanSayHi(false) is called; nothing in this class
     * derives it from lastSayHiTime.
     */
    public boolean isCanSayHi() {
        return canSayHi;
    }

    public void setCanSayHi(boolean canSayHi) {
        this.canSayHi = canSayHi;
    }
}
