package braberio.renvefen.com.login.ui;

import android.view.View;

import braberio.renvefen.com.login.R;

/**
 * The password field's row is marked while the field has the focus.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    private final AccoutLoginActivity activity;

    PasswordFocusListener(AccoutLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The row takes the focus background on gaining focus and the normal one on losing it, so
        // it always matches the field.
        activity.passwordLayout.setBackgroundResource(hasFocus ? R.drawable.login_edite_bg_focus : R.drawable.login_edite_bg_normal);
    }
}
