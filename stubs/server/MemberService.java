package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the account services beside
 * log-in. The older registration (f_119_10_1) checks the SMS code and makes a member whose user name
 * is the phone. SMS code (f_118_10_1) "sends" a code to a phone, which the server keeps (a test reads it
 * with {@link #smsCode}); reset password (f_120_13_1, by phone) and reset the system account's
 * password (f_120_15_1, the member of p2) and bind phone (f_120_14_1) check that code and make the
 * phone the member's user name; profile save (f_108_11_2) keeps the registration answers and the
 * self-description, profile query (f_108_10_1) answers them; avatar
 * upload (f_107_10_2, multipart) keeps the image as the member's photo; third-party query (f_132_12_1) finds
 * the member bound to a QQ/WeChat openid and binding (f_132_13_1) binds one to the member of p2.
 * Partner condition query (f_110_10_1) and save (f_110_11_2) keep the member's condition.
 */
public class MemberService {

    /** The profile fields that registration and the profile editor save. */
    private static final String[] PROFILE = {"sex", "nickName", "age", "educationLevel", "kidney",
            "loveType", "purpose", "describe", "birthday", "blood", "star", "city", "province", "height",
            "weight", "profession", "wageMin", "wageMax", "marriageStatus", "hasRoom", "hasCar", "charmPart",
            "hasLoveOther", "marrySex", "liveTogether", "hasChild", "favorite", "email", "qq", "wx", "qqStatus",
            "wxStatus", "datingPurpose", "indulged", "meetPlace", "lovePlace"};
    /** The partner condition fields that the condition editor saves. */
    private static final String[] CONDITION = {"age", "height", "educationLevel", "hasCar", "hasRoom",
            "wage", "province", "city", "profession", "marriageStatus"};

    private final AppServer server;
    private final AccountService accounts;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Random random = new Random();
    /** Each member's partner condition, by user id; its id is the member's user id. */
    private final Map<String, JSONObject> conditions = new ConcurrentHashMap<String, JSONObject>();

    MemberService(AppServer server, AccountService accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /** The last code sent to the phone, or null when none was sent. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    void addTo(AppHttp http) {
        http.add("f_110_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String userId = String.valueOf(request.get("p2"));
                return server.users.containsKey(userId) ? AppHttp.ok(conditions.get(userId))
                        : AppHttp.reply(1001, "unknown user", null);
            }
        });
        http.add("f_110_11_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String userId = String.valueOf(request.get("p2"));
                if (!server.users.containsKey(userId)) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                JSONObject condition = conditions.get(userId);
                if (condition == null) {
                    conditions.put(userId, condition = new JSONObject());
                    condition.put("id", Long.parseLong(userId));
                }
                for (String field : CONDITION) {
                    if (request.containsKey(field)) {
                        condition.put(field, request.get(field));
                    }
                }
                return AppHttp.ok(condition);
            }
        });
        http.add("f_119_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String phone = request.get("userName");
                String password = request.get("password");
                JSONObject wrong = checkCode(phone, request.get("mobileShortMsg"));
                if (wrong != null) {
                    return wrong;
                }
                if (byName(phone) != null) {
                    return AppHttp.reply(1007, "this number is bound to another account", null);
                }
                if (password == null || password.length() < 6 || !password.equals(request.get("confirmPwd"))) {
                    return AppHttp.reply(1009, "the passwords differ or are too short", null);
                }
                JSONObject info = accounts.register("1", request.get("a151")).getJSONObject("body");
                Map<String, Object> user = server.users.get(info.getString("userId"));
                bindPhone(user, phone);
                user.put("password", password);
                JSONObject registered = new JSONObject();
                registered.put("userId", user.get("userId"));
                registered.put("msgNotReadCount", user.get("sessionId"));
                return AppHttp.ok(registered);
            }
        });
        http.add("f_118_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String phone = request.get("userName");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return AppHttp.reply(1006, "not a mobile number", null);
                }
                boolean known = byName(phone) != null;
                if ("2".equals(request.get("msgType")) && !known) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                if ("3".equals(request.get("msgType")) && known) {
                    return AppHttp.reply(1007, "this number is bound to another account", null);
                }
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return AppHttp.ok(null);
            }
        });
        http.add("f_120_13_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return setPassword(byName(request.get("userName")), request);
            }
        });
        http.add("f_120_15_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                return setPassword(user != null ? user : byName(request.get("userName")), request);
            }
        });
        http.add("f_120_14_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                String phone = request.get("userName");
                JSONObject wrong = checkCode(phone, request.get("mobileShortMsg"));
                if (user == null || wrong != null) {
                    return user == null ? AppHttp.reply(1001, "unknown user", null) : wrong;
                }
                Map<String, Object> other = byName(phone);
                if (other != null && other != user) {
                    return AppHttp.reply(1007, "this number is bound to another account", null);
                }
                bindPhone(user, phone);
                return AppHttp.ok(null);
            }
        });
        http.add("f_108_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String userId = String.valueOf(request.get("p2"));
                if (!server.users.containsKey(userId)) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                JSONObject details = new JSONObject(server.profile(userId));
                if (details.containsKey("describe")) {
                    details.put("d1Status", 1); // nothing reviews here: a description stands approved
                }
                return AppHttp.ok(details);
            }
        });
        http.add("f_108_11_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                if (user == null) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                for (String field : PROFILE) {
                    if (request.containsKey(field)) {
                        user.put(field, request.get(field));
                    }
                }
                JSONObject details = new JSONObject(new HashMap<String, Object>(user));
                details.remove("password");
                details.remove("sessionId");
                return AppHttp.ok(details);
            }
        });
        http.add("f_107_10_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                if (user == null || request.get("imgFile") == null) {
                    return AppHttp.reply(user == null ? 1001 : 1008, user == null ? "unknown user"
                            : "no image", null);
                }
                String photoUrl = request.get("imgFile");
                user.put("photoUrl", photoUrl);
                JSONObject photo = new JSONObject();
                photo.put("type", 120);
                photo.put("photoUrl", photoUrl);
                JSONArray list = new JSONArray();
                list.add(photo);
                return AppHttp.ok(list);
            }
        });
        http.add("f_132_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String key = request.get("type") + ":" + request.get("openid");
                for (Map<String, Object> user : server.users.values()) {
                    if (key.equals(user.get("thirdLogin"))) {
                        JSONObject info = accounts.login(String.valueOf(user.get("userName")),
                                String.valueOf(user.get("password")));
                        info.getJSONObject("body").put("isbinding", 1);
                        return info;
                    }
                }
                JSONObject info = new JSONObject();
                info.put("isbinding", 0);
                info.put("type", request.get("type"));
                info.put("openid", request.get("openid"));
                return AppHttp.ok(info);
            }
        });
        http.add("f_132_13_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
                if (user == null || request.get("openid") == null) {
                    return AppHttp.reply(1001, "unknown user", null);
                }
                user.put("thirdLogin", request.get("type") + ":" + request.get("openid"));
                return accounts.login(String.valueOf(user.get("userName")),
                        String.valueOf(user.get("password")));
            }
        });
    }

    private Map<String, Object> byName(String userName) {
        for (Map<String, Object> user : server.users.values()) {
            if (String.valueOf(user.get("userName")).equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject checkCode(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return AppHttp.reply(1005, "wrong SMS code", null);
        }
        return null;
    }

    private JSONObject setPassword(Map<String, Object> user, Map<String, String> request) {
        String phone = request.get("userName");
        String password = request.get("password");
        JSONObject wrong = checkCode(phone, request.get("mobileShortMsg"));
        if (wrong != null || user == null) {
            return wrong != null ? wrong : AppHttp.reply(1001, "unknown user", null);
        }
        if (password == null || password.length() < 6 || !password.equals(request.get("confirmPwd"))) {
            return AppHttp.reply(1009, "the passwords differ or are too short", null);
        }
        bindPhone(user, phone);
        user.put("password", password);
        return AppHttp.ok(null);
    }

    /** The phone becomes the member's user name; the system name keeps the first one. */
    private void bindPhone(Map<String, Object> user, String phone) {
        if (!user.containsKey("systemName")) {
            user.put("systemName", user.get("userName"));
        }
        user.put("userName", phone);
        smsCodes.remove(phone);
    }
}
