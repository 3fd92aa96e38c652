package server;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's own backend (see AppServer): members' album photos. Praise
 * (f_113_10_5) and withdraw praise (f_113_11_5) add or remove the praising member (pointUserId)
 * on a photo (photoId); delete (f_111_12_3) removes a photo (id) of the member of p2. Album upload
 * (f_111_10_2, multipart imgFile, type) keeps a photo of the member of p2, in review; the album
 * (f_111_11_1) lists the photos of the member of p2 a page (pageNum) at a time.
 */
public class PhotoService {

    static final int PAGE_SIZE = 12;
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

    /** The member's photos, oldest first. */
    public List<JSONObject> album(String userId) {
        List<JSONObject> album = new ArrayList<JSONObject>();
        for (JSONObject photo : photos.values()) {
            if (photo.get("userId").equals(userId)) {
                album.add(photo);
            }
        }
        album.sort((a, b) -> a.getIntValue("id") - b.getIntValue("id"));
        return album;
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
        http.add("f_111_10_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                if (request.get("p2") == null || request.get("imgFile") == null) {
                    return AppHttp.reply(1008, "no image", null);
                }
                JSONObject photo = addPhoto(request.get("p2"), request.get("imgFile"));
                photo.put("status", 2);
                photo.put("type", request.get("type"));
                return AppHttp.ok(photo);
            }
        });
        http.add("f_111_11_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<JSONObject> album = album(request.get("p2"));
                String pageNum = request.get("pageNum");
                int page = pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < album.size() && i < page * PAGE_SIZE; i++) {
                    list.add(album.get(i));
                }
                JSONObject result = AppHttp.ok(list);
                result.put("pageNum", page);
                result.put("hasNext", album.size() > page * PAGE_SIZE ? 1 : 0);
                return result;
            }
        });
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
