/*
 * Negative error codes for a second login from another device and for a user removed on the
 * server.
 */
package com.renvefen.im.chat.im.constants;

public class YSError {

    /**
     * 同一个appid下,同一个用户id从其他设备,第二次登录
     */
    public static final int CONNECTION_CONFLICT = -1014;

    /**
     * 用户在服务器上被移除
     */
    public static final int USER_REMOVED = -1023;
}
