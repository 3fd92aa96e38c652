package com.renvefen.braberio.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the home tabs.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        // Each call shows a new toast; an earlier one is not cancelled.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
