package com.zennovio;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Base of the picker popups: a bar with a title, cancel and confirm over the picker's own views.
 * Confirm hands the choice to the picker's listener, then both buttons close the popup.
 */
public abstract class PickerPopup extends PopupWindow implements View.OnClickListener {

    protected PickerPopup(Context context, int layoutId) {
        // The layout is inflated with no parent, so its root layout params are dropped; the
        // popup's width and height come from here.
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input and the back key can close it.
        setFocusable(true);
        // PopupWindow needs a background to dismiss on an outside touch on older Android releases.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.picker_background)));
        getContentView().findViewById(R.id.picker_submit).setOnClickListener(this);
        getContentView().findViewById(R.id.picker_cancel).setOnClickListener(this);
    }

    public TextView getTitleView() {
        return (TextView) getContentView().findViewById(R.id.picker_title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_submit) {
            // The listener runs before dismiss, while the picker views still hold the choice.
            onSubmit();
        }
        dismiss();
    }

    /** Hands the current choice to the listener. */
    protected abstract void onSubmit();
}
