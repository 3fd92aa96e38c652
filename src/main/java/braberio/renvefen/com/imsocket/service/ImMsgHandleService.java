/*
 * Turns each start request into an in-app broadcast: the incoming intent's extras are copied onto
 * a new intent with a fixed action, and the service then stops for that start. The other lifecycle
 * callbacks only log.
 */
package braberio.renvefen.com.imsocket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Im信息处理service
 */

public class ImMsgHandleService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ImCoreCB", "onStartCommand");
        forwardMessage(intent);
        // Forwarded, so the intent is not handed back after the process dies.
        stopSelf(startId);
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    /**
     * Binding is not supported, so clients can only reach this service through start intents.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        Log.d("ImCoreCB", "onCreate");
        super.onCreate();
    }

    @Override public void onDestroy() {
        Log.d("ImCoreCB", "onDestroy");
        super.onDestroy();
    }

    /**
     * 以广播转发消息
     */
    private void forwardMessage(Intent intent) {
        // A null intent is skipped, so nothing is broadcast.
        if (null != intent) {
            Intent oldIntent = (Intent) intent.clone();
            Intent newIntent = new Intent();
            newIntent.setAction("com.renvefen.social.msgreceiver");
            // Limits delivery to receivers inside this app's own package.
            newIntent.setPackage(getPackageName());
            Bundle bundle = oldIntent.getExtras();
            newIntent.putExtras(bundle);
            sendBroadcast(newIntent);
        }
    }
}
