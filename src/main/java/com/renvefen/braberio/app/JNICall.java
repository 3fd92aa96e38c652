/*
 * Supplies a fixed string constant through a static accessor.
 */
package com.renvefen.braberio.app;

public class JNICall {

	public static String getString() {
		return "YOUR_SECRET_KEY";
	}
}
