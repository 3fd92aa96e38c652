/*
 * Plain holder for one recommendation row. Every field except question has a matching
 * REOMMEND_INFO column in ReommendInfoDao. question is kept only in memory and is linked to its
 * stored row through questionId. Most values, including age, distance and the type and time
 * fields, are strings, so lookups on them are exact text comparisons.
 */
package com.renvefen.braberio.greendao.db;

/**
 * A member recommended in a tip pop-up, as the server sends it and as table REOMMEND_INFO keeps it.
 */
public class ReommendInfo {
    /**
     * Null until inserted; ReommendInfoDao writes the row id here after an insert.
     */
    private Long id;
    private String userId;
    private String nickName;
    private String photoUrl;
    private String age;
    private String sex;
    private String distance;
    private String userType;
    /**
     * Key of the QUESTION row; null when there is no question, and a NULL column is read back as
     * null rather than 0.
     */
    private Long questionId;
    /**
     * Not a column: writing a row ignores it, and a freshly read row has it null until the
     * question is loaded.
     */
    private Question question;
    /**
     * Stored as text and matched against String.valueOf of an int, so a stored "01" would not
     * match type 1.
     */
    private String reommendType;
    private String currentUserId;
    /**
     * Compared by exact string equality when a day's recommendations are counted or listed, so its
     * format must match the date argument passed there.
     */
    private String createTime;
    private String executionTime;
    private String state;
    /**
     * A null value is stored as NULL, which is what the lookup for the next recommendation to show
     * filters on.
     */
    private String btnType;

    public ReommendInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getReommendType() {
        return reommendType;
    }

    public void setReommendType(String reommendType) {
        this.reommendType = reommendType;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }
}
