package com.renvefen.braberio.tips.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.tool.ui.AppManager;
import com.renvefen.braberio.greendao.db.ReommendInfo;

import java.util.TimerTask;

class DelayedShowTask extends TimerTask {
    final RecommendScheduler scheduler;
    final Context context;
    final ReommendInfo info;

    DelayedShowTask(RecommendScheduler recommendScheduler, Context context, ReommendInfo reommendInfo) {

        this.scheduler = recommendScheduler;
        this.context = context;
        this.info = reommendInfo;
    }

    @Override
    public void run() {
        // Gives the timer thread a looper. Looper.loop blocks until the looper quits, so it is
        // quit before looping and the thread is released once pending messages are handled.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        if (context != null) {

            // The context must be an Activity or the cast throws. The dialog is posted only if
            // judgeActivity accepts it and a current activity exists.
            if (AppManager.getAppManager().judgeActivity((Activity) context)) {

                if (AppManager.getAppManager().currentActivity() != null) {


                    AppManager.getAppManager().currentActivity().runOnUiThread(new ShowDialogTask(this));

                }
            }
            Looper.myLooper().quitSafely();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }
}
