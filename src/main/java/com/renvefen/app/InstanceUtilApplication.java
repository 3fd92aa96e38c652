/*
 * Application subclass that, at process start, turns debug logging off, initialises the image
 * loader and the shared preference store, and publishes the application context in a static field.
 * Other classes, such as the URL ping code, read mContext directly, so they depend on onCreate
 * having run first.
 */
package com.renvefen.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.logging.config.DebugLog;
import com.renvefen.common.image.loader.ImageLoaderHelper;
import com.renvefen.common.device.DeviceUtils;
import com.renvefen.common.prefs.ObjectPrefs;

/**
 * 在这里有一些静态的实例，为了方便程序不停的实例化和改变，所以就通过工具类获取静态的实例
 *
 */
public class InstanceUtilApplication extends Application {
    /**
     * Only assigned through setmSPreferences; onCreate leaves it null.
     */
    public static SharedPreferences mSPreferences;
    public static Context mContext;

    public static boolean getconfigAllowLog() {
        return DebugLog.allowLog;
    }

    /**
     * 程序启动是一些 组件的加载在这里
     */
    public void onCreate() {
        super.onCreate();
        LogUtilconfigure();
        initImageLoader(this);
        mContext = this.getApplicationContext();
        ObjectPrefs.initPreferences("toolappinfos", mContext);
    }

    public static Context getmContext() {
        return mContext;
    }

    public static SharedPreferences getmSPreferences() {
        return mSPreferences;
    }

    public static void setmSPreferences(SharedPreferences mSPreferences) {
        InstanceUtilApplication.mSPreferences = mSPreferences;
    }

    public void LogUtilconfigure() {
        DebugLog.allowLog = false;
        DebugLog.packageName = DeviceUtils.getPackageName(this);
    }

    // 通过工具类显示图片
    public static void initImageLoader(Context context) {
        // Passes the platform's default app icon resource to the image helper.
        ImageLoaderHelper.init(context, android.R.mipmap.sym_def_app_icon);
    }
}
