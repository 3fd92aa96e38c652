/*
 * Declares the calls the IM service offers, and a Stub base class that the service extends and
 * hands out as its binder. The Stub registers itself under its descriptor, so asInterface, given
 * that same binder, finds the object through queryLocalInterface and returns it directly. A binder
 * with no local interface under the descriptor gives null rather than a proxy. Every call declares
 * RemoteException, as binder interfaces do.
 */
package braberio.renvefen.com.zhiyue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The IM service's interface (IMCoreService binds it; ZYApplication calls it), as the aidl tool
 * writes it for a service in the caller's own process: Stub.asInterface hands back the service's
 * binder itself.
 */
public interface ImCoreRemote extends IInterface {

    abstract class Stub extends Binder implements ImCoreRemote {
        /**
         * asInterface looks the interface up by exactly this string, so both sides must use the
         * same value.
         */
        private static final String DESCRIPTOR = "braberio.renvefen.com.zhiyue.ImCoreRemote";

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface return
            // it later; without it, asInterface would give null for this binder.
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface behind the binder, or null when there is none. */
        public static ImCoreRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ImCoreRemote ? (ImCoreRemote) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void sendTestParams(int xdf, long sdf, boolean sdf2, float sdf3, double sdf4, String text) throws RemoteException;

    int getPid() throws RemoteException;

    boolean initImClient(String hostName, int port) throws RemoteException;

    void login(long userId, String token, int loginType) throws RemoteException;

    void disconnect() throws RemoteException;

    void sendTxtMessage(String fromId, String toId, String content, int msgType, int chatType) throws RemoteException;

    void sendMediaMessage(String fromId, String toId, long duration, String url, String content, int msgType, int chatType) throws RemoteException;

    void sendGroupMessage(String fromId, String toId, long groupId, long time, String url, String content, int msgType, int chatType) throws RemoteException;

    void sendCmdMessage(String fromId, String toId, String cmd, String content, String ext) throws RemoteException;

    void sendExtCmdMessage(String fromId, String toId, long startTime, long endTime, String cmd, String content, String ext) throws RemoteException;

    void sendSimpleMessage(String fromId, String toId, String content) throws RemoteException;

    void queryHistory(long startTime, long endTime) throws RemoteException;

    void sendCommand(String cmd, String content) throws RemoteException;
}
