package braberio.renvefen.com.framework.data;

import android.content.pm.PackageInfo;

/**
 * The app's package facts, set once at the start.
 */
public class AppInfoManager {
    private static final AppInfoManager instance = new AppInfoManager();
    /**
     * Null until setAppInfo is called; the last call wins.
     */
    private PackageInfo appInfo;

    public static AppInfoManager getInstance() {
        return instance;
    }

    public void setAppInfo(PackageInfo appInfo) {
        this.appInfo = appInfo;
    }
}
