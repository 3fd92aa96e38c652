package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services of the home tabs.
 * Special recommendation (f_111_17_1) lists the members of the other sex than a69, the first
 * SPECIAL of them as specialList and the rest as ordinaryList, paged by a95 and leaving out the
 * ids of a117; search (f_108_12_1) lists them filtered by the conditions sent: age a1 and height
 * a33 as "min-max" (or one value), education a19, marriage a46, city a9, car a29, house a32 and
 * income a85 as equal values; each row's attenFlag is true while p2 does not follow that member.
 * The older screens' home list (f_111_15_1) and nearby list (f_108_16_1) page the members like
 * search, in the member's city a9.
 * Follow (f_105_10_2) and unfollow (f_105_12_3) of the member a77 change MeService's follows.
 */
class RecommendService {

    static final int SPECIAL = 3;
    /** Search conditions: the request field and the member field it is matched against. */
    private static final String[][] CONDITIONS = {{"age", "age"}, {"height", "height"},
            {"educationLevel", "educationLevel"}, {"marriageStatus", "marriageStatus"},
            {"city", "city"}, {"hasCar", "hasCar"}, {"hasRoom", "hasRoom"}, {"wage", "wage"}};

    private final AppServer server;

    RecommendService(AppServer server) {
        this.server = server;
    }

    void addTo(AppHttp http) {
        http.add("f_111_17_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<Map<String, Object>> found = members(request, false);
                JSONObject lists = new JSONObject();
                lists.put("specialList", rows(found.subList(0, Math.min(SPECIAL, found.size())), request.get("p2")));
                JSONObject page = page(found.subList(Math.min(SPECIAL, found.size()), found.size()), request);
                lists.put("ordinaryList", page.get("body"));
                page.put("body", lists);
                return page;
            }
        });
        http.add("f_108_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return page(members(request, true), request);
            }
        });
        http.add("f_111_15_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return page(members(request, true), request);
            }
        });
        http.add("f_108_16_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return page(members(request, true), request);
            }
        });
        http.add("f_105_10_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String toUserId = request.get("toUserId");
                if (!server.users.containsKey(String.valueOf(toUserId))) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                if (!following(request.get("p2"), toUserId)) {
                    server.me.follow(request.get("p2"), toUserId);
                }
                return AppHttp.ok(null);
            }
        });
        http.add("f_105_12_3", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<String> followed = server.me.follows.get(request.get("p2"));
                if (followed != null) {
                    followed.remove(request.get("toUserId"));
                }
                return AppHttp.ok(null);
            }
        });
    }

    boolean following(String userId, String toUserId) {
        List<String> followed = server.me.follows.get(userId);
        return followed != null && followed.contains(toUserId);
    }

    /** The members of the other sex than the request's, in id order, filtered when asked. */
    List<Map<String, Object>> members(Map<String, String> request, boolean filter) {
        List<String> shown = Arrays.asList(String.valueOf(request.get("a117")).split(","));
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> user : new java.util.TreeMap<String, Map<String, Object>>(server.users).values()) {
            String userId = String.valueOf(user.get("userId"));
            if (userId.equals(request.get("p2")) || shown.contains(userId)
                    || String.valueOf(user.get("sex")).equals(request.get("sex"))) {
                continue;
            }
            boolean matches = true;
            for (String[] condition : CONDITIONS) {
                String wanted = request.get(condition[0]);
                if (filter && wanted != null && !wanted.isEmpty() && !matches(user.get(condition[1]), wanted)) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(user);
            }
        }
        return found;
    }

    /** A "min-max" range of numbers, or an equal value. */
    private static boolean matches(Object value, String wanted) {
        if (value == null) {
            return false;
        }
        String[] range = wanted.split("-");
        if (range.length == 2) {
            try {
                int v = Integer.parseInt(String.valueOf(value));
                return v >= Integer.parseInt(range[0].trim()) && v <= Integer.parseInt(range[1].trim());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return String.valueOf(value).equals(wanted);
    }

    JSONObject page(List<Map<String, Object>> found, Map<String, String> request) {
        String pageNum = request.get("pageNum");
        int page = pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        int from = Math.min((page - 1) * MeService.PAGE_SIZE, found.size());
        int to = Math.min(page * MeService.PAGE_SIZE, found.size());
        JSONObject result = AppHttp.ok(rows(found.subList(from, to), request.get("p2")));
        result.put("pageNum", page);
        result.put("hasNext", found.size() > to ? 1 : 0);
        return result;
    }

    private JSONArray rows(List<Map<String, Object>> users, String me) {
        JSONArray list = new JSONArray();
        for (Map<String, Object> user : users) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"userId", "nickName", "photoUrl", "age", "height", "weight",
                    "province", "city", "educationLevel", "distance"}) {
                row.put(key, user.get(key));
            }
            Map<Integer, String> held = server.me.vips.get(String.valueOf(user.get("userId")));
            row.put("vip", held != null && held.containsKey(MeService.VIP_PACKAGE) ? 1 : 2);
            row.put("attenFlag", !following(me, String.valueOf(user.get("userId"))));
            list.add(row);
        }
        return list;
    }
}
