/*
 * Turns a screen URI into an explicit Intent and starts it. open() parses the URI and looks its
 * path up as a UIPath in the table the constructor fills. It copies every query parameter into a
 * string extra and adds putScreenExtras' per-screen extras. It then starts the screen from the
 * caller's context, or from the application context kept by init when that is null, so init must
 * run before any open with a null context.
 */
package braberio.renvefen.com.framework.uriprotocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvefen.braberio.photoalbum.activity.ImagePagerActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.OpenVipActivity;
import com.renvefen.braberio.ui.activity.PersonDateActivity;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.common.GsonHolder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam.UIParam;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam.UIPath;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import braberio.renvefen.com.inbox.ui.VChatActivity;
import braberio.renvefen.com.mine.ui.activity.UserPagerActivity;
import braberio.renvefen.com.login.ui.ResetPwdForGetMessageActivity;

/**
 * Opens the screen that a UIPath URI names: one line of the table a path, to the screen that is
 * built for it. The URI's parameters go to the screen as string extras (and its data, which
 * UIInterpreterParam.getParam reads); a screen of the program that reads its own extras gets them
 * from putScreenExtras.
 */
public class UriRouter {
    private static final UriRouter instance = new UriRouter();
    /**
     * EnumMap keyed by UIPath; each of the eight UIPath values has an entry, so every path
     * UIPath.of recognises has a screen.
     */
    private final Map<UIPath, Class<? extends Activity>> screens = new EnumMap<UIPath, Class<? extends Activity>>(UIPath.class);
    private Context appContext;

    private UriRouter() {
        screens.put(UIPath.HOME, MainTabActivity.class);
        screens.put(UIPath.CHAT, ChatActivity.class);
        screens.put(UIPath.VCHAT, VChatActivity.class);
        screens.put(UIPath.OPEN_VIP, OpenVipActivity.class);
        screens.put(UIPath.IMAGEPAGE, ImagePagerActivity.class);
        screens.put(UIPath.PERSON_DATE, PersonDateActivity.class);
        screens.put(UIPath.USER_PAGER, UserPagerActivity.class);
        screens.put(UIPath.RESET_PWD, ResetPwdForGetMessageActivity.class);
    }

    public static UriRouter getInstance() {
        return instance;
    }

    /** Keeps the application context, which opens screens for callers without a context. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Opens the screen of the URI (UIInterpreterParam.buildUri's, of a UIPath). */
    public void open(Context context, String uri) {
        Uri data = Uri.parse(uri);
        // getPath is decoded and starts with a slash, matching UIPath's stored paths such as
        // /chat; a path outside UIPath yields null here.
        UIPath path = UIPath.of(data.getPath());
        Context from = context != null ? context : appContext;
        Intent intent = new Intent(from, screens.get(path)).setData(data);
        // Each distinct name is copied once; when a name repeats, getQueryParameter gives its
        // first value, decoded.
        for (String key : data.getQueryParameterNames()) {
            intent.putExtra(key, data.getQueryParameter(key));
        }
        putScreenExtras(path, data, intent);
        // Starting an activity from a non-Activity context such as the application context
        // requires a new task.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    private static void putScreenExtras(UIPath path, Uri data, Intent intent) {
        switch (path) {
            case CHAT:
                // The chat screen reads its user id and nickname under these names, so the URI's
                // chatId and chatNickName are copied to them.
                intent.putExtra("SEND_CHAT_ACTIVITY_USERID", data.getQueryParameter(UIParam.CHAT_ID.key));
                intent.putExtra("SEND_CHAT_ACTIVITY_USERNAME", data.getQueryParameter(UIParam.CHAT_NICK_NAME.key));
                break;
            case IMAGEPAGE:
                String index = data.getQueryParameter(UIParam.IMAGEPAGE_INDEX.key);
                String list = data.getQueryParameter(UIParam.IMAGEPAGE_LIST.key);
                List<AlbumInfo> photos = new ArrayList<AlbumInfo>();
                // imagePageList is comma-separated: "a.jpg, b.jpg" gives two photos with trimmed
                // URLs; an absent list gives none, while an empty one gives a single photo with an
                // empty URL.
                for (String url : list != null ? list.split(",") : new String[0]) {
                    AlbumInfo photo = new AlbumInfo();
                    photo.photoUrlBig = url.trim();
                    photos.add(photo);
                }
                // An absent index means the first photo; an index that is not a decimal number
                // throws NumberFormatException.
                intent.putExtra("image_index", index != null ? Integer.parseInt(index) : 0);
                intent.putExtra("PERSON_ID", data.getQueryParameter(UIParam.IMAGEPAGE_USERID.key));
                intent.putExtra("EXTRA_SHOW", false);
                intent.putExtra("EXTRA_IMAGE_URLS", GsonHolder.getGson().toJson(photos));
                break;
            default:
                break;
        }
    }
}
