package braberio.renvefen.com.mine.viewpager;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * A Handler of a screen that keeps the screen weakly, so a message that comes late does not hold
 * on to a closed screen.
 */
class BaseHandler extends Handler {

    private final WeakReference<Activity> activity;

    BaseHandler(Activity activity) {
        // Only weakly held, so getActivity() gives null once the screen is collected, and
        // subclasses check for it.
        this.activity = new WeakReference<Activity>(activity);
    }

    /** The screen, or null once it is gone. */
    Activity getActivity() {
        return activity.get();
    }
}
