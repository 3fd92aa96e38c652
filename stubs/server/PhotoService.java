package server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's own backend (see AppServer): members' album photos. Praise
 * (f_113_10_5) and withdraw praise (f_113_11_5) add or remove the praising member (pointUserId)
 * on a photo (photoId); delete (f_111_12_3) removes a photo (id) of the member of p2.
 */
public class PhotoService {

    private final Map<String, JSONObject> photos = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, Set<String>> praises = new ConcurrentHashMap<String, Set<String>>();
    private final AtomicInteger nextId = new AtomicInteger(5001);

    /** Keeps a photo of the member and returns it as the album list shows it. */
    public JSONObject addPhoto(String userId, String photoUrl) {
        JSONObject photo = new JSONObject();
        photo.put("id", nextId.getAndIncrement());
        photo.put("userId", userId);
        photo.put("photoUrlBig", photoUrl);
        photo.put("photoUrlSmall", photoUrl);
        photo.put("status", 1);
        photos.put(String.valueOf(photo.get("id")), photo);
        praises.put(String.valueOf(photo.get("id")), new LinkedHashSet<String>());
        return photo;
    }

    public boolean hasPhoto(Object id) {
        return photos.containsKey(String.valueOf(id));
    }

    /** The members who praise the photo. */
    public Set<String> praisers(Object photoId) {
        return praises.get(String.valueOf(photoId));
    }

    void addTo(AppHttp http) {
        http.add("f_113_10_5", new Praise(true));
        http.add("f_113_11_5", new Praise(false));
        http.add("f_111_12_3", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                JSONObject photo = photos.get(String.valueOf(request.get("id")));
                if (photo == null || !photo.get("userId").equals(request.get("p2"))) {
                    return AppHttp.reply(1010, "no such photo of yours", null);
                }
                photos.remove(String.valueOf(request.get("id")));
                return AppHttp.ok(null);
            }
        });
    }

    private class Praise implements AppHttp.Service {
        private final boolean add;

        Praise(boolean add) {
            this.add = add;
        }

        public JSONObject answer(Map<String, String> request) {
            Set<String> set = praises.get(String.valueOf(request.get("photoId")));
            if (set == null || !hasPhoto(request.get("photoId")) || request.get("pointUserId") == null) {
                return AppHttp.reply(1010, "no such photo", null);
            }
            if (add) {
                set.add(request.get("pointUserId"));
            } else {
                set.remove(request.get("pointUserId"));
            }
            return AppHttp.ok(null);
        }
    }
}
