package braberio.renvefen.com.framework.uriprotocol;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The tree's screen addresses: a screen is named by a UIPath and opened with a URI
 * (renvefen://app/&lt;path&gt;?&lt;param&gt;=&lt;value&gt;...) that UriRouter resolves; the screen reads
 * its parameters back with getParam.
 */
public class UIInterpreterParam {
    public static final String SCHEME = "renvefen";
    public static final String HOST = "app";

    public enum UIPath {
        HOME("/home"),
        CHAT("/chat"),
        VCHAT("/vchat"),
        USER_PAGER("/userpager"),
        OPEN_VIP("/openvip"),
        IMAGEPAGE("/imagepage"),
        RESET_PWD("/resetpwd"),
        PERSON_DATE("/persondate");

        public final String path;

        UIPath(String path) {
            this.path = path;
        }

        /** The UIPath of a URI's path, or null. */
        public static UIPath of(String path) {
            for (UIPath uiPath : values()) {
                if (uiPath.path.equals(path)) {
                    return uiPath;
                }
            }
            return null;
        }
    }

    public enum UIParam {
        CHAT_ID("chatId"),
        CHAT_NICK_NAME("chatNickName"),
        CHAT_AVATAR("chatAvatarUrl"),
        CHAT_USER_TYPE("chatUserType"),
        IMAGEPAGE_USERID("imagePageUserId"),
        IMAGEPAGE_INDEX("imagePageIndex"),
        IMAGEPAGE_LIST("imagePageList"),
        ISFROM("isFrom"),
        RECORD_VOICE_FROM("recordVoiceFrom"),
        ADD_ALBUM_TYPE("add_album_type"),
        FROM_LOGOUT("from_logout");

        public final String key;

        UIParam(String key) {
            this.key = key;
        }
    }

    /** The URI of the screen at path with the given parameters (none when params is null). */
    public static String buildUri(UIPath path, JSONObject params) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(HOST).path(path.path);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is sent as text: optString turns 3 into "3" and a nested object into
                // its JSON.
                builder.appendQueryParameter(key, params.optString(key));
            }
        }
        return builder.build().toString();
    }

    /** The parameter of the screen's URI, or of its extras when it was opened without one. */
    public static String getParam(UIParam param, Intent intent) {
        Uri uri = intent.getData();
        // A URI of another scheme is ignored, and the extras are read instead.
        if (uri != null && SCHEME.equals(uri.getScheme())) {
            return uri.getQueryParameter(param.key);
        }
        // Null when the extra is missing or is not a String.
        return intent.getStringExtra(param.key);
    }
}
