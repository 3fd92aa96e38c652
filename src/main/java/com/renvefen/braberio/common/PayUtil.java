/*
 * showPay returns true only when NetWorkUtils.obtainIP gives a non-empty address that differs from
 * one fixed address.
 */
package com.renvefen.braberio.common;

import com.renvefen.common.http.networke.NetWorkUtils;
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
