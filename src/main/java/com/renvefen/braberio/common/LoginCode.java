package com.renvefen.braberio.common;

public class LoginCode {

	// Server response code handling; currently does nothing.
	public static void httpCode(int code) {
	}

}
