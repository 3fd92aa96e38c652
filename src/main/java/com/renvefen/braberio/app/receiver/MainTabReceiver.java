/*
 * Base receiver for one app-wide action. Subclasses implement maintab, and register and unRegister
 * are called in pairs on the same context. notifyReciever broadcasts the action, with the caller's
 * bundle attached when it is not null.
 */
package com.renvefen.braberio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class MainTabReceiver extends BroadcastReceiver {
	public static final String RECEIVER_MAINTAB_TAG = "app.reciever.maintab.tag";

	public static final int FINISH_TAG = 1101;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as 0, which never equals 1101, so maintab runs only when the
		// sender's bundle put FINISH_TAG under MAINTAB_RECEIVER_FINISH.
		int tag = intent.getIntExtra("MAINTAB_RECEIVER_FINISH", 0);
		if(tag == FINISH_TAG){
			maintab(FINISH_TAG);
		}
	}

	public abstract void maintab(int tag);

	public void register(Context context){
		IntentFilter filter = new IntentFilter();
		filter.addAction(RECEIVER_MAINTAB_TAG);
		context.registerReceiver(this, filter);
	}

	public void unRegister(Context context){
		context.unregisterReceiver(this);
	}
	
	public static void notifyReciever(Context context,Bundle bundle){
		Intent intent = new Intent(RECEIVER_MAINTAB_TAG);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		context.sendBroadcast(intent);
	}
	
}
