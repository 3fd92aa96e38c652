/*
 * Android Service that hosts the IM core and exposes it to other components through an
 * ImCoreRemote binder returned from onBind. Each binder method forwards its arguments to the
 * matching static method of ImCoreClient, so the connection lives in whichever process runs this
 * service. onCreate records the first created instance for getInstance.
 */
package braberio.renvefen.com.zhiyue.imcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Date;

import braberio.renvefen.com.zhiyue.ImCoreRemote;
import braberio.renvefen.com.zhiyue.imcore.ImCoreClient;

public class IMCoreService extends Service {
    /**
     * Static handle to the service, set by the first onCreate; it is null before any service has
     * been created.
     */
    private static IMCoreService instance;
    /**
     * One binder per service instance; every onBind returns this same stub.
     */
    private IMCoreBinder binder = new IMCoreBinder();
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("IMCoreService", "onStartCommand");
        // START_REDELIVER_INTENT asks the system to restart the service after its process is
        // killed and to deliver the last intent again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("IMCoreService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.d("IMCoreService", "onCreate");
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
    }

    @Override
    public void onDestroy() {
        Log.d("IMCoreService", "onDestroy");
        super.onDestroy();
    }

    public static IMCoreService getInstance() {
        return instance;
    }

    /**
     * Stub side of the ImCoreRemote AIDL interface; calls from another process arrive on binder
     * threads, not the main thread, so ImCoreClient is entered from those threads.
     */
    public class IMCoreBinder extends ImCoreRemote.Stub {

        @Override
        public void sendTestParams(int xdf, long sdf, boolean sdf2, float sdf3, double sdf4, String text) throws RemoteException {

        }

        @Override
        public int getPid() throws RemoteException {
            // Lets a caller see the id of the process the service runs in.
            return Process.myPid();
        }

        @Override
        public boolean initImClient(String hostName, int port) throws RemoteException {
            // SystemClock.currentThreadTimeMillis is the calling thread's CPU time, so the logged
            // time is not a wall-clock timestamp.
            Log.d("IMCoreService", "initIMClient start: " + "time" + SystemClock.currentThreadTimeMillis() + " pid" + Process.myPid() + " hostName: " + hostName + "  port:" + port);
            // The boolean from ImCoreClient goes back to the remote caller unchanged.
            return ImCoreClient.initImClient(hostName, port);
        }

        @Override
        public void login(long userId, String token, int loginType) throws RemoteException {
            Log.d("IMCoreService", "login start: " + "time" + SystemClock.currentThreadTimeMillis() + " pid" + Process.myPid());
            ImCoreClient.login(userId, token, loginType);
        }

        @Override
        public void disconnect() throws RemoteException {
            // Any exception from disconnect is caught and printed here, so it does not travel back
            // to the remote caller.
            try{
                ImCoreClient.disconnect();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void sendTxtMessage(String fromId, String toId, String content, int msgType, int chatType) throws RemoteException {
            Log.d("IMCoreService", "sendTxtMessage start: " + "time" + SystemClock.currentThreadTimeMillis() + " pid" + Process.myPid());
            // Text sends are logged before forwarding; the media, group, command and simple sends
            // are forwarded without logging.
            ImCoreClient.sendTxtMessage(fromId, toId, content, msgType, chatType);
        }

        @Override
        public void sendMediaMessage(String fromId, String toId, long duration, String url, String content, int msgType, int chatType) throws RemoteException {
            ImCoreClient.sendMediaMessage(fromId, toId, duration, url, content, msgType, chatType);
        }

        @Override
        public void sendGroupMessage(String fromId, String toId, long groupId, long time, String url, String content, int msgType, int chatType) throws RemoteException {
            ImCoreClient.sendGroupMessage(fromId, toId, groupId, time, url, content, msgType, chatType);
        }

        @Override
        public void sendCmdMessage(String fromId, String toId, String cmd, String content, String ext) throws RemoteException {
            ImCoreClient.sendCmdMessage(fromId, toId, cmd, content, ext);
        }

        @Override
        public void sendExtCmdMessage(String fromId, String toId, long startTime, long endTime, String cmd, String content, String ext) throws RemoteException {
            ImCoreClient.sendExtCmdMessage(fromId, toId, startTime, endTime, cmd, content, ext);
        }

        @Override
        public void sendSimpleMessage(String fromId, String toId, String content) throws RemoteException {
            ImCoreClient.sendSimpleMessage(fromId, toId, content);
        }

        @Override
        public void queryHistory(long startTime, long endTime) throws RemoteException {
            Date from = new Date(0);
            Date to = new Date(endTime);
            ImCoreClient.queryHistory(from, to);
        }

        @Override
        public void sendCommand(String cmd, String content) throws RemoteException {
            ImCoreClient.sendCommand(cmd, content);
        }
    }
}
