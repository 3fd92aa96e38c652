/*
 * Two int codes, 1001 and 1002, for user operations.
 */
package com.renvefen.braberio.constant;

public class UserType {
    // 用户操作相关
    /* 登陆 */
    public static final int LOGIN = 1001;
    /* 注销 */
    public static final int LOGOUT = 1002;


}
