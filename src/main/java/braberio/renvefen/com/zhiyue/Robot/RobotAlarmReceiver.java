/*
 * Triggers the robot message scheduler when a broadcast arrives, but only for a logged-in session
 * whose gender code is 1 and whose robot setting is enabled.
 */
package braberio.renvefen.com.zhiyue.Robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvefen.im.robot.reply.RobotMsgScheduler;

import braberio.renvefen.com.framework.settings.AppSession;

public class RobotAlarmReceiver extends BroadcastReceiver {

    public RobotAlarmReceiver(){}
    @Override
    public void onReceive(Context context, Intent intent) {
        // A user id of -1 counts as no user; if any check fails, the broadcast is dropped
        // silently.
        if (intent == null || AppSession.getInstance().getUserId() == -1l ||AppSession.getInstance().getGender() != 1|| !AppSession.getInstance().isRobotEnabled())
            return;
        Log.d("RobotManager","RobotAlarmReceiver ");
        RobotMsgScheduler.getInstance().triggerRobotMsgs();
    }

}
