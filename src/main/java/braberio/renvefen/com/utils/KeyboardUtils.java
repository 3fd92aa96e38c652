package braberio.renvefen.com.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvefen.braberio.common.shared.SharedPreferenceUtils;

/**
 * The soft keyboard: shows and hides it, and keeps its last height, which chat panels take.
 */
public class KeyboardUtils {
    /**
     * Preference key. Renaming it loses the stored height, so the panels get 0 until the keyboard
     * is measured again.
     */
    private static final String KEYBOARD_HEIGHT = "keyboard_height";

    /** The keyboard's last height in pixels, 0 before it was measured. */
    public static int getKeyboardHeight() {
        return SharedPreferenceUtils.getInt(KEYBOARD_HEIGHT, 0);
    }

    public static void saveKeyboardHeight(int height) {
        SharedPreferenceUtils.setInt(KEYBOARD_HEIGHT, height);
    }

    public static void showSoftInput(Context context, View view) {
        // The view must hold focus, or showSoftInput will not open the keyboard for it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
