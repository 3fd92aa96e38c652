package braberio.renvefen.com.zhiyue.main;

import android.os.RemoteException;
import android.util.Log;

import com.renvefen.im.common.httpurl.RealmName;

import braberio.renvefen.com.zhiyue.ImCoreRemote;

/**
 * Connects the member to the IM server through the bound IM service, at the IM address the app's
 * settings give, and logs him in with his token. It waits for the binding (a bind just asked for
 * completes on the main thread) up to ten seconds; unbound, it does nothing.
 */
class ConnectImServerTask implements Runnable {
    private final ZYApplication app;
    private final String userId;
    private final String token;

    ConnectImServerTask(ZYApplication app, String userId, String token) {
        this.app = app;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            ImCoreRemote remote = app.getImRemote();
            // Polls up to 100 times at 100 ms, about ten seconds. This must run off the main
            // thread, because that thread completes the binding.
            for (int i = 0; remote == null && i < 100; i++) {
                Thread.sleep(100);
                remote = app.getImRemote();
            }
            // Login is sent only when initImClient reports an open connection.
            if (remote != null && remote.initImClient(RealmName.getInstance().getIM(), RealmName.REALM_IM_PORT)) {
                // userId must be numeric; parseLong throws NumberFormatException for anything
                // else.
                remote.login(Long.parseLong(userId), token, 1);
            }
        } catch (RemoteException e) {
            Log.d("ZYApplication", "IM connect failed: " + e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread's owner can see it.
            Thread.currentThread().interrupt();
        }
    }
}
