package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services of the
 * braberio.renvefen.com tree. Its ApiConfig sends each key to PATH + key of this server; the
 * request's fields come named as AppHttp names them (aNNN after DataFieldMap, p2 as it is) and
 * the answer goes out plain, in the {code, msg, body} envelope its BaseRsp classes read, with the
 * field names of its entities. A service is added with one line: TreeApi.add(http, key, service).
 */
class TreeApi {

    static final String PATH = "/api/";

    private final AppServer server;

    TreeApi(AppServer server) {
        this.server = server;
    }

    static void add(AppHttp http, String key, AppHttp.Service service) {
        http.addRaw(PATH + key, service);
    }

    void addTo(AppHttp http) {
        // Another member's profile (GetOtherUserInfoRsp): p2 is his user id.
        add(http, "user_preference", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String userId = request.get("p2");
                return server.users.containsKey(userId) ? AppHttp.ok(server.profile(userId))
                        : AppHttp.reply(1001, "unknown user", null);
            }
        });
        // The VIP members of the other sex than the asker (OnLineUserRsp); a69 (DataFieldMap's
        // "sex") carries the asker's user id.
        add(http, "vip_user_list", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String asker = request.get("sex");
                Map<String, Object> me = server.users.get(asker);
                List<Object> found = new ArrayList<Object>();
                for (String id : server.users.keySet()) {
                    Map<String, Object> user = server.profile(id);
                    if (!id.equals(asker) && Integer.valueOf(1).equals(user.get("vip"))
                            && (me == null || !String.valueOf(me.get("sex")).equals(String.valueOf(user.get("sex"))))) {
                        found.add(user);
                    }
                }
                return AppHttp.ok(found);
            }
        });
    }
}
