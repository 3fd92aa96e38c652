package braberio.renvefen.com.framework.web;

import android.content.Context;

/**
 * Base of the objects that a page's script calls (their methods marked @JavascriptInterface).
 */
public class BaseJsInterface {
    protected final Context context;

    public BaseJsInterface(Context context) {
        // Kept for subclasses, whose script-called methods need a context.
        this.context = context;
    }
}
