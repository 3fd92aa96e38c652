/*
 * Keeps OkHttp's cookies in a map keyed by name@domain+path, so a new cookie with the same three
 * values replaces the old one. The constructor refills the map from the preferences file.
 * saveFromResponse writes each persistent cookie to that file as the Base64 text of its
 * Java-serialized SerializableHttpCookie. loadForRequest filters the map again on every request.
 * The map is a ConcurrentHashMap, so saves and loads can run on different threads.
 */
package braberio.renvefen.com.httpclient.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renvefen.app.InstanceUtilApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import braberio.renvefen.com.httpclient.cookie.store.SerializableHttpCookie;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The HTTP client's cookies: kept for the requests that match them until they expire; the
 * persistent ones are also written (as SerializableHttpCookie) to the preferences "app_cookies",
 * so they outlive the process.
 */
public class AppCookieJar implements CookieJar {

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();

    public AppCookieJar() {
        prefs = InstanceUtilApplication.getmContext().getSharedPreferences("app_cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                        Base64.decode((String) e.getValue(), Base64.NO_WRAP)));
                cookies.put(e.getKey(), ((SerializableHttpCookie) in.readObject()).getCookie());
            } catch (Exception ignored) {
                // An entry that cannot be read (its value is not a string, or not a serialized
                // cookie) is dropped from the file, so it is not tried again on the next start.
                prefs.edit().remove(e.getKey()).apply();
            }
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            // A cookie named "sid" with domain d and path "/" gets the key "sid@d/".
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            cookies.put(key, cookie);
            // Removing the key first means that a non-persistent cookie replacing a stored one
            // also clears the stored copy.
            editor.remove(key);
            if (cookie.persistent()) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bytes);
                    out.writeObject(new SerializableHttpCookie(cookie));
                    out.close();
                    editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                } catch (Exception ignored) {
                    // kept for this process only
                }
            }
        }
        // apply writes the preferences in the background; the map is already up to date by then.
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> found = new ArrayList<Cookie>();
        for (Cookie cookie : cookies.values()) {
            // Expired cookies are skipped here, but they stay in both the map and the file.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                found.add(cookie);
            }
        }
        return found;
    }
}
