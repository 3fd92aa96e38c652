/*
 * Reconnects the IM socket on network broadcasts. It does so only when an active network exists,
 * no client channel is open and an activity is current.
 */
package com.renvefen.braberio.chat.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.im.connect.ImConnector;
import com.talratia.im.client.ImClient;

/**
 * Function：网络可用时，重连socket
 */
public class NetWorkeBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (context == null) {
			return;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);

		// A null active network means there is no connection, so no reconnect is attempted.
		if (connectivityManager.getActiveNetworkInfo() != null) {

			try {
				// 仅在尚未连接且有当前界面时重连，避免出现多个连接
				if (ImClient.getInstance().getChannel() == null
						&& ApplicationEx.getCurrentActivity() != null) {

					ImConnector.getInstance().reconnect();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
