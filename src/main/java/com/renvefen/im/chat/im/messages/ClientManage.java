/*
 * Lazily created singleton that reads the signed-in user's id and photo URL from UserPrefs. It
 * returns null when no user id or stored user info exists.
 */
package com.renvefen.im.chat.im.messages;

import com.renvefen.common.cache.UserPrefs;

public class ClientManage {
	private static ClientManage mClientManage;

	public static ClientManage getInstance() {
		if (mClientManage == null) {
			mClientManage = new ClientManage();
		}
		return mClientManage;
	}


	public String getClientId() {
		if (UserPrefs.getUserId() != null) {
			return UserPrefs.getUserId();
		}
		return null;
	}

	public String getUserPhotoUrl(){
		// Reads the stored user info twice; the photo URL itself may still be null.
		if (UserPrefs.getUserInfo() != null) {
			return UserPrefs.getUserInfo().photoUrl;
		}
		return null;
	}
}
