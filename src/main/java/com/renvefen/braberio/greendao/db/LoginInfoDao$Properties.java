package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoginInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class LoginInfoDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Pwd = new Property(2, String.class, "pwd", false, "PWD");
    public final static Property SessionId = new Property(3, String.class, "sessionId", false, "SESSION_ID");
    public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
    public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
    public final static Property Password = new Property(7, String.class, "password", false, "PASSWORD");
    public final static Property LoginTime = new Property(8, Long.class, "loginTime", false, "LOGIN_TIME");
}
