/*
 * String codes that tell a registered user account, "1", from a robot account, "2".
 */
package com.renvefen.im.chat.im.constants;

public class UserType {
	public static String REGISTER_CLIENT = "1";//表明是注册用户
	public static String ROBOT_CLIENT = "2";//表明是机器账号
}
