/*
 * Started service that only enters the foreground with notification id 1001 and an empty
 * Notification, immediately leaves it removing the notification, and stops itself; it does not
 * support binding.
 */
package braberio.renvefen.com.imsocket.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class IMHelperServcie extends Service {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Briefly enter the foreground, then leave it and stop this service
        this.startForeground(1001, new Notification());
        this.stopForeground(true);
        this.stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
