package com.renvefen.braberio.common;

import android.text.TextUtils;

public class PayUtil {

	public static boolean showPay(){
		String ip = NetWorkUtils.obtainIP();
		if(!TextUtils.isEmpty(ip)&&!"203.0.113.10".equals(ip)){
			return true;
		}
		return false;
	}
	
}
