package braberio.renvefen.com.login.ui;

import android.view.View;

import braberio.renvefen.com.login.R;

/**
 * The phone field's row is marked while the field has the focus.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    private final ResetPwdForGetMessageActivity activity;

    PhoneFocusListener(ResetPwdForGetMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The row takes the focus background on gaining focus and the normal one on losing it, so
        // it always matches the field.
        activity.phoneLayout.setBackgroundResource(hasFocus ? R.drawable.login_edite_bg_focus : R.drawable.login_edite_bg_normal);
    }
}
