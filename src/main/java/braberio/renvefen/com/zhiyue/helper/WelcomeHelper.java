package braberio.renvefen.com.zhiyue.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import braberio.renvefen.com.login.ui.LoginActivity;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.zhiyue.main.ZYApplication;
import braberio.renvefen.com.zhiyue.ui.activity.MainActivity;

/**
 * The welcome screen's steps: a signed-in member gets the IM service bound and his IM connection
 * started while the welcome shows, then the main screen; anyone else the log-in screen.
 */
public class WelcomeHelper {
    /**
     * This is how long the welcome shows, in milliseconds; the IM connection starts during this
     * time.
     */
    private static final long WELCOME_TIME = 2000;

    private final Activity activity;
    private boolean signedIn;

    public WelcomeHelper(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        // The sign-in state is read once. init, loadData and start all use this value, so a
        // sign-in in between is not seen.
        signedIn = UserSession.getInstance().isLoggedIn();
    }

    public void init() {
        if (signedIn) {
            ZYApplication.getInstance().bindImService();
        }
    }

    public void loadData() {
        if (signedIn) {
            UserSession session = UserSession.getInstance();
            ZYApplication.getInstance().connectImServer(session.getUserId() + "", session.getToken());
        }
    }

    public void start() {
        // A Handler made here uses the calling thread's looper, so this must run on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, signedIn ? MainActivity.class : LoginActivity.class));
                // Finishing keeps the welcome screen out of the back stack.
                activity.finish();
            }
        }, WELCOME_TIME);
    }
}
