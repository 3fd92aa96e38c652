package com.zennovio;

import android.content.Context;

/** The options picker under the name the condition and data editors use. */
public class OptionsPopupWindow extends OptionsPickerView {

    public OptionsPopupWindow(Context context) {
        super(context);
    }
}
