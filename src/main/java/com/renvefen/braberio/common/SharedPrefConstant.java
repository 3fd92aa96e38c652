/*
 * Holds a preference key constant whose stored string equals its name.
 */
package com.renvefen.braberio.common;

/**
 *  xml存储配置常量
 */
public class SharedPrefConstant {


	public static final String UUID_KEY = "UUID_KEY";
	
}
