package com.renvefen.braberio.ui.widget;

import android.content.Context;

import com.renvefen.braberio.R;

/**
 * The prompt that confirms the sex chosen on the start screen ("1" man, "2" woman) before the
 * quick registration; the right button names the sex.
 */
public class SexSelectDialog extends PromptDialog {

    private final String sex;

    public SexSelectDialog(Context context, String sex) {
        super(context);
        this.sex = sex;
    }

    @Override
    public void show(String text, PromptListener listener, boolean doubleBtn) {
        super.show(text, listener, doubleBtn);
        // This runs after super.show so these labels replace the ones show sets. Any sex other
        // than "1" gets the woman label.
        setBtnText(getContext().getString(R.string.prompt_cancel),
                getContext().getString("1".equals(sex) ? R.string.regist_as_man : R.string.regist_as_woman));
    }
}
