package braberio.renvefen.com.framework.background;

import android.content.Intent;

import com.renvefen.braberio.app.LoadInitApplication;

import braberio.renvefen.com.imsocket.service.IMHelperServcie;

/**
 * Starts what keeps the app working in the background when the main screen opens: IMHelperServcie,
 * which takes the app's process to the foreground for a moment.
 */
public class BackgroundTaskManager {
    private static final BackgroundTaskManager instance = new BackgroundTaskManager();

    public static BackgroundTaskManager getInstance() {
        return instance;
    }

    /**
     * Uses the application context, so any screen can call it; a call while the service runs
     * creates no second one and only delivers another start command.
     */
    public void start() {
        LoadInitApplication.getmApplication().startService(new Intent(LoadInitApplication.getmApplication(), IMHelperServcie.class));
    }
}
