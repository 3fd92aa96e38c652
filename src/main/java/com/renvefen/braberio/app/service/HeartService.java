/*
 * Started service that is meant to send an HTTP heartbeat. startHeart launches it by class with
 * its action, and each onStartCommand calls httpHeart and asks to be recreated after being killed.
 * A static handler lets other code stop the service by message. The handler is assigned in
 * onCreate, so it stays null until the service has been created.
 */
package com.renvefen.braberio.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.renvefen.braberio.common.LOG;

public class HeartService extends Service {
 
	public static final String HEART_SERVICE_ACTION = "com.renvefen.braberio.heart.service.action";

	public static final int STOP_SERVICE = 1201;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Hearthandler(this);
		LOG.D("HeartService"," call onCreate Method");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LOG.D("HeartService"," call onStartCommand Method");

		httpHeart();

		// With START_STICKY the system recreates the service after killing it and may call
		// onStartCommand with a null intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static Hearthandler mHandler;

	public static class Hearthandler extends Handler {
		private Service service;

		public Hearthandler(Service service) {
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Sending STOP_SERVICE to mHandler stops the service that created the handler.
			case STOP_SERVICE:
				service.stopSelf();

				break;
			default:
				break;
			}
		}
	}

	private static final int HEART_DELAY = 290000;

	// http 心跳包
	private void httpHeart() {
	}

	/**
	 * A null context is ignored; the service is started by its class, with the action set.
	 */
	public static void startHeart(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, HeartService.class);
			intent.setAction(HeartService.HEART_SERVICE_ACTION);
			context.startService(intent);
		}
	}

}
