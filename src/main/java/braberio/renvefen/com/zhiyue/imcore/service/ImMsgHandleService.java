/*
 * Relays each start request to ImCoreReceiverService by copying only the extras of the received
 * intent into a new explicit intent, then asks to stop itself for that start id. Binding is not
 * supported.
 */
package braberio.renvefen.com.zhiyue.imcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * imcore的消息处理服务
 * 收到的intent中的extras转发给ImCoreReceiverService
 */
public class ImMsgHandleService extends Service {

    /**
     * Returns START_REDELIVER_INTENT, so if the process dies before the intent is forwarded, the
     * system restarts the service and hands back the same intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ImCoreCB","onStartCommand");
        // Forwarding happens before stopSelf(startId). That call stops the service only if no
        // newer start request has arrived since, so overlapping starts keep it alive until the
        // last one is handled.
        forwardToReceiver(intent);
        stopSelf(startId);
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("ImCoreCB","onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d("ImCoreCB","onDestroy");
        super.onDestroy();
    }

    private void forwardToReceiver(Intent intent){
        if(intent!=null){
            Log.d("ImCoreCB",intent.toString());
            // Only the extras are carried over; the action, data and flags of the incoming intent
            // are dropped.
            Intent locServiceIntent = new Intent(this, ImCoreReceiverService.class);
            locServiceIntent.putExtras(intent.getExtras());
            startService(locServiceIntent);
        }
    }
}
