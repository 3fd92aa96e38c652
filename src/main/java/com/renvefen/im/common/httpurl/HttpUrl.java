package com.renvefen.im.common.httpurl;

import java.util.HashMap;
import java.util.Map;

public class HttpUrl {
	
	private Map<String, String> urlMap;
	
	public HttpUrl(){
	}
	
	public Map<String, String> initUrlMap() {
		if (urlMap != null) {
			return urlMap;
		}
		urlMap = new HashMap<String, String>();
		urlMap.put(UrlName.URL_N_USER_INFORMATION_QUERY, UrlAPI.UNREAD_PSON_INFOS);
		urlMap.put(UrlName.URL_N_FRIEND_QUERY, UrlAPI.FRIEND_QUERY);
		urlMap.put(UrlName.URL_N_ROBOT_MSG_QUERY, UrlAPI.ROBOT_MSG_QUERY);
		urlMap.put(UrlName.URL_N_ROBOT_ROBOT_QUERY, UrlAPI.ROBOT_ROBOT_QUERY);
		urlMap.put(UrlName.URL_N_IM_FILE, UrlAPI.ROBOT_IM_FILE);
		urlMap.put(UrlName.URL_N_IM_IMG, UrlAPI.ROBOT_IM_FILE);
		urlMap.put(UrlName.URL_N_IM_VIDEO, UrlAPI.ROBOT_IM_FILE);
		urlMap.put(UrlName.URL_N_IM_VOICE, UrlAPI.ROBOT_IM_FILE);
		urlMap.put(UrlName.URL_N_ROBOT_ALLURE_ROBOT_QUERY, UrlAPI.ROBOT_ROBOT_QUERY);
		return urlMap;
	}
}
