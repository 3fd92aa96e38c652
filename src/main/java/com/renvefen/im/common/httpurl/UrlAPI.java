package com.renvefen.im.common.httpurl;

/**
 * Built on each call, so the addresses follow the base URL that login stores.
 */
public class UrlAPI {
	
	public static String unreadPsonInfos() {
		return RealmName.getInstance().getRootBusMsc() + "f_108_14_1.service";
	}
	
	public static String friendQuery() {
		return RealmName.getInstance().getRootBusMsc() + "f_106_11_1.service";
	}
	
	public static String robotMsgQuery() {
		return RealmName.getInstance().getRootBusMsc() + "f_117_10_1.service";
	}
	
	public static String robotRobotQuery() {
		return RealmName.getInstance().getRootBusMsc() + "f_108_15_1.service";
	}

	/**
	 * One upload address serves image, video, voice and file.
	 */
	public static String robotImFile() {
		return RealmName.getInstance().getIMFile() + "upload.service";
	}


}
