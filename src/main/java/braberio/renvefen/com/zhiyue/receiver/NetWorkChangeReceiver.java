/*
 * Broadcast receiver that asks the application to connect to the IM server whenever it fires while
 * a user is logged in and the network is connected. It passes the user id as a string along with
 * the session token.
 */
package braberio.renvefen.com.zhiyue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import braberio.renvefen.com.framework.session.UserSession;
import com.renvefen.common.http.networke.NetWorkUtils;
import braberio.renvefen.com.zhiyue.main.ZYApplication;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This depends on ZYApplication.getInstance() having been set, which happens only in the
        // process where the application's setup ran.
        if(UserSession.getInstance().isLoggedIn()&&NetWorkUtils.isConnectNet(context)){
            // im server connect
            ZYApplication.getInstance().connectImServer(UserSession.getInstance().getUserId()+"",UserSession.getInstance().getToken());
        }
    }
}
