/*
 * Serializable holder for one account's login data. It has public credential, session and profile
 * fields, getters for userId, sessionId, sex, userName and password, and setters for userName and
 * password only.
 */
package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * 登陆的信息
 *
 */
public class LoginInfo implements Serializable {

    public String name;
    public String pwd;
    public String sessionId;
    public String sex;
    public String userId;

    /**
     * Only this pair has accessors; name and pwd above are read and written directly through their
     * public fields.
     */
    public String userName;
    public String password;

    public Long id;
    /** When this account last signed in (ms); the newest is the last login (greendao LoginInfoDao). */
    public Long loginTime;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
