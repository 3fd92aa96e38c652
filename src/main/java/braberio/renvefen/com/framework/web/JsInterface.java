package braberio.renvefen.com.framework.web;

import android.content.Context;

/**
 * The object that RenveFenWebView's pages reach as "RenvefenJS".
 */
class JsInterface extends BaseJsInterface {

    JsInterface(Context context) {
        // Adds nothing to the base. The pages reach only its @JavascriptInterface methods.
        super(context);
    }
}
