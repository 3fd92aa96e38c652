package braberio.renvefen.com.framework.sync;

import android.content.Intent;

import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.service.InitDateService;

/**
 * Brings the app's data from the server up to date when the main screen opens: the program's
 * InitDateService loads the server's parameters.
 */
public class SyncManager {
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    public void start() {
        // Uses the application context, so any caller may start it. A start while the service runs
        // delivers another start command to it.
        LoadInitApplication.getmApplication().startService(new Intent(LoadInitApplication.getmApplication(), InitDateService.class));
    }
}
