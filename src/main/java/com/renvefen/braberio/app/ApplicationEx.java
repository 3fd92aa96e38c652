/*
 * Sets up process-wide state when the application starts and exposes it through static fields: a
 * private preferences file, the database instance, a Helper, the application context and the
 * current BaseActivity. Code elsewhere reads these statics, so they are filled in only after
 * onCreate has run. exitApp closes the database before it ends the process.
 */
package com.renvefen.braberio.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.statisticsplugin.agent.StatisticsAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.braberio.app.helper.Helper;
import com.renvefen.braberio.common.ChannelData;
import com.renvefen.braberio.common.CrashHandler;
import com.renvefen.braberio.common.PATH;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.db.DBBraberio;
import com.renvefen.braberio.imageutils.ImageLoader;
import com.renvefen.braberio.startup.StartupInitializer;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class ApplicationEx extends InstanceUtilApplication {
	// database oprators
	public static DBBraberio database;
	public static SharedPreferences preferences;
	public static Helper helper = new Helper();
	public static Context appContext;
	/**当前的Activity**/
	private static BaseActivity currentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// The context is stored first because the preferences, database and image loader calls
		// below all take it.
		appContext = getApplicationContext();
		preferences = appContext.getSharedPreferences(
				"appinfos", Context.MODE_PRIVATE);
		PATH.init();
		database = DBBraberio.getInstance(appContext);
		ImageLoader.init(appContext);
		// 捕获异常
		CrashHandler.getInstance().init(this);
		StartupInitializer.init();
		//网络检测初始化
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this);
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), ChannelData.getAppChannelId(this)));
		//初始化统计
		StatisticsAgent.init(this, PhoneUtils.getCommonMapParams());
	}

	// 退出应用
	public static void exitApp() {
		try {
			// The database field stays null if exitApp runs before onCreate, so the close is
			// guarded.
			if (database != null) {
				database.closeDatabase();
			}
			MobclickAgent.onKillProcess(appContext);
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置当前的Activity **/
	public static void setCurrentActivity(BaseActivity activity) {
		// This is a static reference, so the last activity passed here stays reachable until
		// another call replaces it.
		currentActivity = activity;
	}

	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}
}
