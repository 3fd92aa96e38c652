/*
 * Builds the lookup table from UrlName keys to endpoint addresses, computing each address through
 * UrlAPI when the table is built.
 */
package com.renvefen.im.common.httpurl;

import java.util.HashMap;
import java.util.Map;

public class HttpUrl {
	
	private Map<String, String> urlMap;
	
	public HttpUrl(){
	}
	
	public Map<String, String> initUrlMap() {
		// A fresh map replaces the previous one on every call, so the addresses follow the base
		// URLs as they stand now. The four media keys share one upload address, and the allure
		// query key reuses the robot query address.
		urlMap = new HashMap<String, String>();
		urlMap.put(UrlName.URL_N_USER_INFORMATION_QUERY, UrlAPI.unreadPsonInfos());
		urlMap.put(UrlName.URL_N_FRIEND_QUERY, UrlAPI.friendQuery());
		urlMap.put(UrlName.URL_N_ROBOT_MSG_QUERY, UrlAPI.robotMsgQuery());
		urlMap.put(UrlName.URL_N_ROBOT_ROBOT_QUERY, UrlAPI.robotRobotQuery());
		urlMap.put(UrlName.URL_N_IM_FILE, UrlAPI.robotImFile());
		urlMap.put(UrlName.URL_N_IM_IMG, UrlAPI.robotImFile());
		urlMap.put(UrlName.URL_N_IM_VIDEO, UrlAPI.robotImFile());
		urlMap.put(UrlName.URL_N_IM_VOICE, UrlAPI.robotImFile());
		urlMap.put(UrlName.URL_N_ROBOT_ALLURE_ROBOT_QUERY, UrlAPI.robotRobotQuery());
		return urlMap;
	}
}
