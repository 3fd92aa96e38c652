/*
 * Tests whether a string is blank, counting the literal text "null" as blank too.
 */
package com.renvefen.common.text;

public class StringUtil {

	/**
	 * 判断字符串是否为null、空、"null"或只含空白字符
	 */
	public static boolean isBlank(String str) {
		int strLen;
		// Only the exact lower-case "null" matches, so "NULL" or " null" is not blank.
		if (str == null || (strLen = str.length()) == 0 || "null".equals(str)) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}
}
