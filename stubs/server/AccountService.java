package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services of the start
 * path. The system config (f_101_10_1) names this server for every service host and holds the
 * settings lists the screens pick from; the version check
 * (f_104_10_1) offers AppServer.release, else the version the client runs (no update); quick register (f_119_11_1)
 * makes a member of the chosen sex with a new system name (his user name until he binds a phone)
 * and a system password, which starts with "iu" (the account screen shows only those); login (f_119_12_1) checks
 * them and opens a session; personal details (f_108_13_1: with his album, and attenFlag true while
 * the member of session p1 does not follow him), welcome news (f_119_11_2) and the
 * keep-alive (f_120_10_1) answer the member of p2 (with a user name and password, f_120_10_1 logs in, as the older screens ask); point statistics (f_102_10_1, plain) counts.
 * Members are AppServer's, so the IM socket knows them too.
 */
class AccountService {

    /** Quick registration marks members of this type: they have no photo yet. */
    static final int QUICK_USER = 1001;

    private final AppServer server;
    private final AtomicLong nextId = new AtomicLong(100001);
    final Map<String, Integer> points = new HashMap<String, Integer>();

    AccountService(AppServer server) {
        this.server = server;
    }

    void addTo(AppHttp http) {
        http.add("f_101_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return urlTable(server.http.getUrl());
            }
        });
        http.add("f_104_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                if (server.release != null) {
                    return AppHttp.ok(server.release);
                }
                JSONObject version = new JSONObject();
                version.put("versionCode", parseInt(request.get("m5")));
                version.put("versionName", request.get("m6"));
                version.put("forceUpdate", 0);
                return AppHttp.ok(version);
            }
        });
        http.add("f_119_11_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return register(request.get("sex"), request.get("a151"));
            }
        });
        http.add("f_119_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return login(request.get("userName"), request.get("password"));
            }
        });
        http.add("f_108_13_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                if (user == null) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                JSONObject person = new JSONObject();
                JSONObject details = new JSONObject(new HashMap<String, Object>(user));
                details.remove("password");
                details.remove("sessionId");
                details.remove("imei");
                person.put("userinfo", details);
                person.put("photoList", server.photos.album(String.valueOf(request.get("p2"))));
                List<String> followed = null;
                for (Map<String, Object> viewer : server.users.values()) {
                    if (String.valueOf(viewer.get("sessionId")).equals(request.get("p1"))) {
                        followed = server.me.follows.get(String.valueOf(viewer.get("userId")));
                    }
                }
                person.put("attenFlag", followed == null || !followed.contains(request.get("p2")));
                return AppHttp.ok(person);
            }
        });
        http.add("f_119_11_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                return user == null ? AppHttp.reply(1001, "unknown user", null)
                        : AppHttp.reply(200, "Welcome, " + user.get("nickName"), null);
            }
        });
        http.add("f_120_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                if (request.containsKey("userName")) { // the older screens log in here
                    return login(request.get("userName"), request.get("password"));
                }
                boolean known = server.users.containsKey(String.valueOf(request.get("p2")));
                return known ? AppHttp.ok(null) : AppHttp.reply(1001, "unknown user", null);
            }
        });
        http.addPlain("f_102_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                synchronized (points) {
                    String type = request.get("pointType");
                    points.put(type, points.containsKey(type) ? points.get(type) + 1 : 1);
                }
                return AppHttp.ok(null);
            }
        });
    }

    /**
     * The settings lists the client reads by parent code: the list's code, then the names of its
     * entries, whose values are 1, 2, 3 ... in that order. The search filter looks the marriage,
     * education, home and car entries up by the names of its arrays.
     */
    static final String[][] SETTINGS = {
            {"blood", "A", "B", "O", "AB"},
            {"star", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
                    "射手座", "摩羯座", "水瓶座", "双鱼座"},
            {"educationLevel", "High school", "College", "Bachelor", "Master"},
            {"profession", "Student", "Engineer", "Teacher", "Doctor", "Civil servant", "Business owner"},
            {"marriageStatus", "Single", "Divorced", "Widowed"},
            {"hasRoom", "Own home", "Renting"},
            {"hasCar", "Has a car", "No car"},
            {"charmPart", "Eyes", "Smile", "Hair", "Hands", "Legs"},
            {"hasLoveOther", "Yes", "No"},
            {"loveType-1", "Gentle", "Sunny", "Mature", "Humorous"},
            {"loveType-2", "Gentle", "Lively", "Elegant", "Humorous"},
            {"marrySex", "Yes", "Depends", "No"},
            {"liveTogether", "Yes", "Depends", "No"},
            {"hasChild", "No children", "Has children"},
            {"purpose", "Friendship", "Dating", "Marriage"},
            {"datingPurpose", "Friendship", "Dating", "Marriage"},
            {"indulged", "Romantic", "Down to earth", "Free and easy"},
            {"meetPlace", "Dinner", "A film", "A walk", "Coffee"},
            {"lovePlace", "Restaurant", "Cinema", "Park", "Cafe"},
            {"report_reason", "Harassment", "Fraud", "Obscene content", "Fake profile", "Advertising"},
            {"favorite-1", "Reading", "Music", "Travel", "Sports", "Cooking", "Movies"},
            {"favorite-2", "Reading", "Music", "Travel", "Sports", "Cooking", "Movies"},
            {"kidney-1", "Gentle", "Cheerful", "Humorous", "Calm", "Kind"},
            {"kidney-2", "Gentle", "Cheerful", "Humorous", "Calm", "Kind"}};

    /**
     * The client's system config (f_101_10_1): every service host of its URL table points at
     * base, then the settings lists, the named settings (parent, code, value: the IM user id
     * prefix, none here; the Me tab's prompt to a non-VIP; when the city and country tips show)
     * and the version of these lists.
     */
    static JSONObject urlTable(String base) {
        JSONArray table = new JSONArray();
        for (String code : new String[]{"url_lp_author_msc", "url_lp_bus_msc", "url_lp_file_msc",
                "url_lp_upgrade_msc", "url_lp_h5_msc", "url_lp_pay_msc"}) {
            table.add(list(code, item(code, code, base, 1)));
        }
        for (String[] settings : SETTINGS) {
            JSONObject[] items = new JSONObject[settings.length - 1];
            for (int i = 1; i < settings.length; i++) {
                items[i - 1] = item(settings[i], settings[0] + i, String.valueOf(i), i);
            }
            table.add(list(settings[0], items));
        }
        table.add(list("system_pm", item("IM user id prefix", "system_enum_eas", "", 1),
                item("VIP prompt", "system_advance", "Open VIP to see who visited you", 2)));
        for (String tips : new String[]{"city_tips_set", "country_tips_set"}) {
            table.add(list(tips, item("switch", "button_two_times", "1", 1),
                    item("most shown", "button_one_times", "3", 2),
                    item("minutes to wait", "button_tips_time", "5,30,60", 3)));
        }
        table.add(list("enum_version", item("enum_version", "enum_version", "1", 1)));
        return AppHttp.ok(table);
    }

    private static JSONObject list(String code, JSONObject... items) {
        JSONObject entry = new JSONObject();
        entry.put("enumCode", code);
        JSONArray dataList = new JSONArray();
        Collections.addAll(dataList, (Object[]) items);
        entry.put("dataList", dataList);
        return entry;
    }

    private static JSONObject item(String name, String code, String value, int sort) {
        JSONObject item = new JSONObject();
        item.put("enumName", name);
        item.put("enumCode", code);
        item.put("enumValue", value);
        item.put("sort", sort);
        return item;
    }

    JSONObject register(String sex, String imei) {
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return AppHttp.reply(1004, "choose a sex", null);
        }
        String userId = String.valueOf(nextId.getAndIncrement());
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("systemName", "u" + userId);
        user.put("password", "iu" + UUID.randomUUID().toString().substring(0, 6));
        user.put("nickName", "u" + userId);
        user.put("sex", Integer.parseInt(sex));
        user.put("userType", QUICK_USER);
        user.put("imei", imei);
        server.putUser(user);
        return login((String) user.get("userName"), (String) user.get("password"));
    }

    JSONObject login(String userName, String password) {
        for (Map<String, Object> user : server.users.values()) {
            if (String.valueOf(user.get("userName")).equals(userName)) {
                if (!String.valueOf(user.get("password")).equals(password)) {
                    return AppHttp.reply(1003, "wrong password", null);
                }
                user.put("sessionId", UUID.randomUUID().toString());
                server.mine.loggedIn(String.valueOf(user.get("userId")));
                JSONObject info = new JSONObject();
                info.put("userId", user.get("userId"));
                info.put("sessionId", user.get("sessionId"));
                info.put("sex", String.valueOf(user.get("sex")));
                info.put("name", userName);
                info.put("pwd", password);
                info.put("userName", userName);
                info.put("password", password);
                return AppHttp.ok(info);
            }
        }
        return AppHttp.reply(1001, "unknown user", null);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
