package braberio.renvefen.com.login.ui;

import android.view.View;

import braberio.renvefen.com.login.R;

/**
 * The SMS code field's row is marked while the field has the focus.
 */
class CodeFocusListener implements View.OnFocusChangeListener {

    private final ResetPwdForGetMessageActivity activity;

    CodeFocusListener(ResetPwdForGetMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * The code field's parent view is the row that is marked. The field itself keeps its
     * background.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((View) activity.codeInput.getParent()).setBackgroundResource(hasFocus ? R.drawable.login_edite_bg_focus : R.drawable.login_edite_bg_normal);
    }
}
