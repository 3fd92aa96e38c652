package braberio.renvefen.com.framework.util;

import com.renvefen.braberio.common.shared.SharedPreferenceUtils;

/**
 * What the member did in this session's recommendation: whether he sent the greeting.
 */
public class SessionHelper {

    public static void setGreetingSent(boolean sent) {
        // The answer is kept in shared preferences under "greeting_sent".
        SharedPreferenceUtils.setBoolean("greeting_sent", sent);
    }
}
