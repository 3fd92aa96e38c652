package cn.pedant.SweetAlert;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** Stand-in for the Sweet Alert Dialog library's progress helper: colours the dialog's bar. */
public class ProgressHelper {

    private final ProgressBar bar;

    ProgressHelper(ProgressBar bar) {
        this.bar = bar;
    }

    public void setBarColor(int color) {
        bar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
