/*
 * Puts the bound IM service's interface into the application's imRemote field when the binding
 * connects, and sets the field to null when the service goes away.
 */
package braberio.renvefen.com.zhiyue.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import braberio.renvefen.com.zhiyue.ImCoreRemote;

/**
 * Keeps the bound IM service in the application's imRemote while it is connected.
 */
class ImServiceConnection implements ServiceConnection {
    private final ZYApplication app;

    ImServiceConnection(ZYApplication app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface gives null when the binder has no local ImCoreRemote, so imRemote can stay
        // null even after the binding connects.
        app.imRemote = ImCoreRemote.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        app.imRemote = null;
    }
}
