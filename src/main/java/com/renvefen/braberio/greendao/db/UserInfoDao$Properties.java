package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity UserInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class UserInfoDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    public final static Property MyUserId = new Property(2, String.class, "myUserId", false, "MY_USER_ID");
    public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
    public final static Property PhotoUrl = new Property(4, String.class, "photoUrl", false, "PHOTO_URL");
}
