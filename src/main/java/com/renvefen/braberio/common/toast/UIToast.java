/*
 * Shows Android toasts: showToast takes any context and duration, while the one-argument helpers
 * use a context taken from the application and show the text or string resource for a long or
 * short time.
 */
package com.renvefen.braberio.common.toast;

import android.content.Context;
import android.widget.Toast;

import com.renvefen.braberio.app.LoadInitApplication;

public final class UIToast {
	/**
	 * Read once, when the class is first initialized, so later changes to what getmApplication
	 * returns are not seen here.
	 */
	private static Context context = LoadInitApplication.getmApplication();


	public static void showToast(Context context,String msg,int time){
		Toast.makeText(context, msg, time).show();
	}

	public static void showToastLong(String msg){
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	public static void showToastShort(String msg){
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showToastLong(int resId){
		showToast(context, context.getString(resId), Toast.LENGTH_LONG);
	}
	
	public static void showToastShort(int resId){
		showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
	}


}
