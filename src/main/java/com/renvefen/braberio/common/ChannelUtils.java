/*
 * Classifies the channel id from AppConfig by looking it up in two string-array resources. The
 * result is 0 if the id is in channel_account, 1 if it is in channel_phone, and -1 otherwise or
 * when the id is null.
 */
package com.renvefen.braberio.common;

import android.content.Context;

import com.renvefen.braberio.R;

/**
 * 渠道管理类
 *
 */
public class ChannelUtils {
	
	/**
	 * 获取渠道类型
	 * @return 0:渠道帐号    1:渠道手机    -1:其他
	 */
	public static int getChannelType(Context context) {
		int freUtilAccType = -1;
		String[] freeZoneChannelsAccount = context.getResources().getStringArray(
				R.array.channel_account);
		String[] freeZoneChannelsPhone = context.getResources().getStringArray(
				R.array.channel_phone);
		String strChannel = AppConfig.getChannelID();
		if (freeZoneChannelsAccount != null && freeZoneChannelsAccount.length > 0) {
			for (int i = 0; i < freeZoneChannelsAccount.length; i++) {
				if (strChannel != null && strChannel.equals(freeZoneChannelsAccount[i])) {
					//是渠道帐号
					freUtilAccType = 0;
					break;
				}
			}
		}
		// The phone list is checked after the account list, so an id present in both yields 1.
		if (freeZoneChannelsPhone != null && freeZoneChannelsPhone.length > 0) {
			for (int i = 0; i < freeZoneChannelsPhone.length; i++) {
				if (strChannel != null && strChannel.equals(freeZoneChannelsPhone[i])) {
					// 是渠道手机
					freUtilAccType = 1;
					break;
					}
				}
		}
		
		return freUtilAccType;
	}
}
