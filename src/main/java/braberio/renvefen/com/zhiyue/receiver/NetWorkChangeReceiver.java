package braberio.renvefen.com.zhiyue.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import braberio.renvefen.com.framework.user.UserSession;
import braberio.renvefen.com.util.NetworkUtil;
import braberio.renvefen.com.zhiyue.main.ZYApplication;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reconnects only when the user is logged in and the network is up. Every such broadcast
        // starts another connect thread.
        if(UserSession.getInstance().isLoggedIn()&&NetworkUtil.isConnected(context)){
            // im server connect
            ZYApplication.getInstance().connectImServer(UserSession.getInstance().getUserId()+"",UserSession.getInstance().getToken());
        }
    }
}
