package braberio.renvefen.com.util;

import android.content.Context;

/**
 * Registers the application context with ContextHolder, which keeps it.
 */
public class ContextRegistry {
    private static final ContextRegistry instance = new ContextRegistry();

    public static ContextRegistry getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Calling this again replaces the context the holder keeps.
        ContextHolder.getInstance().init(context);
    }
}
