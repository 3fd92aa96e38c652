package com.renvefen.braberio.app;

import android.content.Context;

import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.greendao.db.DaoMaster;
import com.renvefen.braberio.greendao.db.DaoSession;
import com.renvefen.braberio.ui.activity.base.AppActivity;
import com.renvefen.common.http.constant.IDNUrl;

/**
 * The Application that the manifest names: ApplicationEx's start (and InstanceUtilApplication's
 * before it) runs first, then this keeps the new-generation state: the current screen, the app
 * object and the greenDAO session.
 */
public class LoadInitApplication extends ApplicationEx {
    private static LoadInitApplication mApplication;
    private static AppActivity curActivity;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getmApplication already returns this instance while the
        // parent starts.
        mApplication = this;
        // The debug address follows the server setting too.
        IDNUrl.CHECKOUT_URL = UrlConfig.getServerUrl();
        // Runs after the URL is assigned, so the parent's start already sees the server address.
        super.onCreate();
    }

    public static LoadInitApplication getmApplication() {
        return mApplication;
    }

    public static void setCurActivity(AppActivity activity) {
        curActivity = activity;
    }

    public static AppActivity getCurActivity() {
        return curActivity;
    }

    public static DaoSession getDaoSession(Context context) {
        // Built once, on the first call, and then kept for the process. The context is used only
        // on that first call; later calls ignore it.
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "braberio.db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
