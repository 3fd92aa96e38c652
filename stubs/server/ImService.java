package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services the IM code calls.
 * User information (f_108_14_1) answers the member a117; contacts (f_106_11_1) are the members
 * that p2 has chatted with, each under his friendId too; the robot catalogue (f_117_10_1) is AppServer's; robot members
 * (f_108_15_1) are those of userType "2", in random order. Uploads are AppHttp's.
 */
class ImService {

    private final AppServer server;

    ImService(AppServer server) {
        this.server = server;
    }

    void addTo(AppHttp http) {
        http.add("f_108_14_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<Object> found = new ArrayList<Object>();
                if (server.users.containsKey(request.get("a117"))) {
                    found.add(server.profile(request.get("a117")));
                }
                return AppHttp.ok(found);
            }
        });
        http.add("f_106_11_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<Object> found = new ArrayList<Object>();
                Set<String> ids = server.contacts.get(request.get("p2"));
                for (String id : ids == null ? Collections.<String>emptySet() : ids) {
                    if (server.users.containsKey(id)) {
                        Map<String, Object> friend = server.profile(id);
                        friend.put("friendId", id);
                        found.add(friend);
                    }
                }
                return AppHttp.ok(found);
            }
        });
        http.add("f_117_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                synchronized (server.robotMsgs) {
                    return AppHttp.ok(new ArrayList<Object>(server.robotMsgs));
                }
            }
        });
        http.add("f_108_15_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<Object> found = new ArrayList<Object>();
                for (String id : server.users.keySet()) {
                    if ("2".equals(String.valueOf(server.users.get(id).get("userType")))) {
                        found.add(server.profile(id));
                    }
                }
                Collections.shuffle(found);
                return AppHttp.ok(found);
            }
        });
    }
}
