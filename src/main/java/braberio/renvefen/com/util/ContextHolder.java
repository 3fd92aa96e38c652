package braberio.renvefen.com.util;

import android.content.Context;

/**
 * The application context, for the tree's helpers that have none of their own.
 */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept, not the one passed, so the static never holds an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        // This is null until init() runs.
        return context;
    }
}
