package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ReommendInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReommendInfoDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
    public final static Property PhotoUrl = new Property(3, String.class, "photoUrl", false, "PHOTO_URL");
    public final static Property Age = new Property(4, String.class, "age", false, "AGE");
    public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
    public final static Property Distance = new Property(6, String.class, "distance", false, "DISTANCE");
    public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
    public final static Property QuestionId = new Property(8, Long.class, "questionId", false, "QUESTION_ID");
    public final static Property ReommendType = new Property(9, String.class, "reommendType", false, "REOMMEND_TYPE");
    public final static Property CurrentUserId = new Property(10, String.class, "currentUserId", false, "CURRENT_USER_ID");
    public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
    public final static Property ExecutionTime = new Property(12, String.class, "executionTime", false, "EXECUTION_TIME");
    public final static Property State = new Property(13, String.class, "state", false, "STATE");
    public final static Property BtnType = new Property(14, String.class, "btnType", false, "BTN_TYPE");
}
