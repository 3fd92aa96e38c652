/*
 * One-shot timer task for UserApiImpl: each run sends the profile request, cancels the Timer it
 * was given and has the owner schedule a fresh Timer with a new task.
 */
package com.renvefen.braberio.api.impl;

import android.os.Looper;

import com.logging.config.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final UserApiImpl owner;
    final Timer timer;

    HeartbeatTask(UserApiImpl owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void run() {
        DebugLog.debug("createHeart", "执行心跳");
        Looper.prepare();
        owner.fetchProfile();
        timer.cancel();
        owner.startHeartbeat();
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
