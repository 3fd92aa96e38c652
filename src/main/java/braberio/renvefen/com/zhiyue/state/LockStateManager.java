/*
 * Counts the app's started screens through the lifecycle callbacks that init registers, leaving
 * out the two message pop-up activities, and reports the foreground state while the count is above
 * zero. The lock check asks the KeyguardManager on each call, and it needs init to have stored the
 * context first.
 */
package braberio.renvefen.com.zhiyue.state;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import braberio.renvefen.com.zhiyue.ui.activity.BackgroundMessageActivity;
import braberio.renvefen.com.zhiyue.ui.activity.ScreenLockMessageActivity;

/**
 * Whether the app is in the foreground (one of its screens, the message pop-ups aside, is started)
 * or in the background, and whether the device is locked. The Application registers it for the
 * screens' lifecycle.
 */
public class LockStateManager implements Application.ActivityLifecycleCallbacks {
    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;

    private static final LockStateManager instance = new LockStateManager();
    private Context context;
    /**
     * Started minus stopped for the screens that count. When one screen opens another, the new
     * one's start comes before the old one's stop, so the count does not pass through zero.
     */
    private int started;

    public static LockStateManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        context = app;
        started = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public int getState() {
        return started > 0 ? STATE_FOREGROUND : STATE_BACKGROUND;
    }

    public boolean isLocked() {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    private static boolean counts(Activity activity) {
        // The pop-ups are left out so that showing one does not make the app count as being in the
        // foreground.
        return !(activity instanceof ScreenLockMessageActivity || activity instanceof BackgroundMessageActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (counts(activity)) {
            started++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check keeps the count from going below zero when a stop arrives without a matching
        // counted start, such as for a screen that started before init registered the callbacks.
        if (counts(activity) && started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
