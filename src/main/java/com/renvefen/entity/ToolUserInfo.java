/*
 * Serializable user record with id, nickname, avatar URL, sex and password.
 */
package com.renvefen.entity;

import java.io.Serializable;

public class ToolUserInfo implements Serializable {
    public String userId;
    public String nickName;
    public String photoUrl; //头像
    public String sex;
    public String pwd;
}
