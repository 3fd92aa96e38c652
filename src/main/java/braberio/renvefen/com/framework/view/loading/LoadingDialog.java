/*
 * Keeps at most one loading dialog in a static field. show builds a vertical layout in code, shows
 * it in an untitled Dialog and starts the indicator; dismiss closes it and clears the field.
 */
package braberio.renvefen.com.framework.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The one loading dialog: the turning dots of RenveFenBallFadeIndicatorView, with a message when
 * one is given. show opens it (closing one that is open), dismiss closes it.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        // Closing the previous dialog first keeps the field pointing at the only open one.
        dismiss();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        RenveFenBallFadeIndicatorView indicator = new RenveFenBallFadeIndicatorView(context);
        // 90 dp converted to pixels: at density 2 the indicator is 180 by 180 pixels.
        content.addView(indicator, new LinearLayout.LayoutParams((int) (90 * density), (int) (90 * density)));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Only outside taps are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        indicator.start();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so a later show starts fresh.
        dialog = null;
    }
}
