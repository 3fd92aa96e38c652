package braberio.renvefen.com.imsocket.util;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;

/**
 * Keeps the signed-in member's IM connection up.
 */
public class SocketHelper {

    /** Logs the signed-in member in to the IM server again, on a new connection if his is not open. */
    public static void refresh() {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            // The user id goes as a string. Nothing happens when no member is signed in.
            RenveFenApplication.getInstance().connectImServer(session.getUserId() + "", session.getToken());
        }
    }
}
