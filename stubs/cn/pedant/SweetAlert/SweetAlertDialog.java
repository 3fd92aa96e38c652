package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the Sweet Alert Dialog library (cn.pedant.SweetAlert), which no registry serves:
 * the progress kind only, as the app uses it, a spinning bar above a title.
 */
public class SweetAlertDialog extends Dialog {

    public static final int PROGRESS_TYPE = 5;

    private final TextView title;
    private final ProgressHelper progressHelper;

    /**
     * Ignores alertType, always progress; the library draws each type.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar bar = new ProgressBar(context);
        title = new TextView(context);
        content.addView(bar);
        content.addView(title);
        setContentView(content);
        progressHelper = new ProgressHelper(bar);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }
}
