/*
 * Reacts to connectivity broadcasts by reading the wifi and mobile states from ConnectivityManager
 * into the two state fields, which every broadcast overwrites. When exactly one of the two
 * networks is connected, it posts a MailBoxEntity with code 3 on the default EventBus and logs in
 * to the IM connection again with the stored user id and password. When both states are known and
 * neither is connected, it posts code 2 instead. If either state is missing, or both networks are
 * connected, nothing happens.
 */
package com.renvefen.braberio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.im.connect.ImConnector;

import de.greenrobot.event.EventBus;

/**
 * Handler the Network broadcast.
 * 
 */
public class NetworkeBroadCast extends BroadcastReceiver {
	// the Network state flag
	NetworkInfo.State wifiState = null;
	NetworkInfo.State mobileState = null;

	/*
	 * When the network state is changed,execute this method
	 * 
	 * @param context
	 * 
	 * @param intent
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		// Get connect manager
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// devices without wifi or mobile radio return no NetworkInfo
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		wifiState = wifiInfo != null ? wifiInfo.getState() : null;
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		mobileState = mobileInfo != null ? mobileInfo.getState() : null;

		// Every branch needs both states to be non-null, so a device that lacks either radio never
		// posts an event.
		if (wifiState != null
				&& mobileState != null
				&& NetworkInfo.State.CONNECTED != wifiState
				&& NetworkInfo.State.CONNECTED == mobileState) {// only mobile is connected
			EventBus.getDefault().post(new MailBoxEntity(3, null));
			// Login runs only when both a stored user id and a stored password are non-blank. The
			// id must be a decimal number, because it is parsed with Long.parseLong.
			if(!StringUtil.isBlank(UserPrefs.getUserId())&&!StringUtil.isBlank(UserPrefs.getPwd())){
				ImConnector.getInstance().login(Long.parseLong(UserPrefs.getUserId()),UserPrefs.getPwd());
			}
		} else if (wifiState != null
				&& mobileState != null
				&& NetworkInfo.State.CONNECTED == wifiState
				&& NetworkInfo.State.CONNECTED != mobileState) {// only wifi is connected
			EventBus.getDefault().post(new MailBoxEntity(3, null));
			if(!StringUtil.isBlank(UserPrefs.getUserId())&&!StringUtil.isBlank(UserPrefs.getPwd())){
				ImConnector.getInstance().login(Long.parseLong(UserPrefs.getUserId()),UserPrefs.getPwd());
			}
		} else if (wifiState != null && mobileState != null
				&& NetworkInfo.State.CONNECTED != wifiState
				&& NetworkInfo.State.CONNECTED != mobileState) {
			// Neither network is connected, so code 2 is posted and no login is tried.
			EventBus.getDefault().post(new MailBoxEntity(2, null));
		}
	}

}
