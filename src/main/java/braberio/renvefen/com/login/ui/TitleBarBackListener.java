package braberio.renvefen.com.login.ui;

import android.view.View;

/**
 * The title bar's back arrow does what the back key does on the account log-in screen.
 */
class TitleBarBackListener implements View.OnClickListener {

    private final AccoutLoginActivity activity;

    TitleBarBackListener(AccoutLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed means the arrow gets any back handling the activity
        // overrides.
        activity.onBackPressed();
    }
}
