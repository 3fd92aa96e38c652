package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * A QQ / WeChat account as the third-party sign-in and the server know it.
 */
public class ThreadLoginUserInfo implements Serializable {
    /**
     * type, sex and isbinding are boxed and may be null, so check them before unboxing.
     */
    public Integer type;
    public String openid;
    public String nickName;
    public Integer sex;
    public String headimgurl;
    public String userName;
    public String password;
    public String p2;
    public Integer isbinding;
}
