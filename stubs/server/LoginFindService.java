package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the tree keys of the login,
 * find, yue and nearby modules (TreeApi: plain {code, msg, body}, fields by name; p2 is the
 * asking member, a95 "pageNum" the page). Members are AccountService's.
 * Log-in ("login": type 1 WeChat / 2 QQ with openid, else the account "openid" and password a169)
 * answers the member with isBinding 1, or isBinding 0 for a QQ/WeChat account no member is bound
 * to; one-key registration ("register": sex, age of 18 or more, and a QQ/WeChat account to bind,
 * which no other member may hold) makes a member as quick registration does; "server_config" is the
 * system config; "user_profile" the member with his album and bindings; "settings" answers a known
 * member. Find: "online_user" pages the online members (logged in, or on the IM socket) of the other
 * sex; "search_condition" and "search_condition_save" keep each member's search condition; "search"
 * pages the members of the other sex who match it; "app_store" pages {@link #apps}. Yue: "recommend"
 * lists members of the other sex the member has not greeted; "say_hello" (toUserId: the recipients
 * as JSON) keeps his greetings to known members ({@link #greetings}). Nearby: "vchat_follow" pages
 * the VChat hosts he follows.
 */
public class LoginFindService {

    /** The condition fields that RecommendService does not match itself. */
    private static final String[] MORE_CONDITIONS = {"datingPurpose", "indulged", "meetPlace", "lovePlace"};

    private final AppServer server;
    private final AccountService accounts;
    private final RecommendService members;
    private final Map<String, JSONObject> conditions = new ConcurrentHashMap<String, JSONObject>();
    /** Whom each member greeted, by user id. */
    public final Map<String, List<String>> greetings = new ConcurrentHashMap<String, List<String>>();
    /** The app store's apps, each {appId, name, remark, imgUrl, fileUrl, pageName}. */
    public final List<Map<String, Object>> apps = new CopyOnWriteArrayList<Map<String, Object>>();

    LoginFindService(AppServer server, AccountService accounts) {
        this.server = server;
        this.accounts = accounts;
        this.members = new RecommendService(server);
    }

    private static JSONObject unknown() {
        return AppHttp.reply(1001, "unknown user", null);
    }

    /** Answers for the asking member (p2), or "unknown user". */
    private abstract class MemberAnswer implements AppHttp.Service {
        public JSONObject answer(Map<String, String> request) {
            Map<String, Object> me = server.users.get(String.valueOf(request.get("p2")));
            return me == null ? unknown() : answer(me, request);
        }

        abstract JSONObject answer(Map<String, Object> me, Map<String, String> request);
    }

    void addTo(AppHttp http) {
        TreeApi.add(http, "login", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String type = request.get("type");
                Map<String, Object> user = byThirdLogin(type + ":" + request.get("openid"));
                if (!"1".equals(type) && !"2".equals(type)) {
                    return bound(accounts.login(request.get("openid"), request.get("a169")));
                } else if (user != null) {
                    return bound(accounts.login(String.valueOf(user.get("userName")), String.valueOf(user.get("password"))));
                }
                JSONObject unbound = new JSONObject();
                unbound.put("isBinding", 0);
                unbound.put("typethird", Integer.parseInt(type));
                unbound.put("opendd", request.get("openid"));
                return AppHttp.ok(unbound);
            }
        });
        TreeApi.add(http, "register", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String third = request.get("type") + ":" + request.get("openid");
                if (request.get("age") == null || !request.get("age").matches("\\d{1,3}")
                        || Integer.parseInt(request.get("age")) < 18) {
                    return AppHttp.reply(1010, "members are 18 or older", null);
                }
                if (request.get("openid") != null && byThirdLogin(third) != null) {
                    return AppHttp.reply(1007, "this account is bound to another member", null);
                }
                JSONObject answer = accounts.register(request.get("sex"), request.get("a151"));
                if (answer.getIntValue("code") == 200) {
                    Map<String, Object> user = server.users.get(answer.getJSONObject("body").getString("userId"));
                    user.put("age", Integer.parseInt(request.get("age")));
                    if (request.get("openid") != null) {
                        user.put("thirdLogin", third);
                    }
                    for (String[] field : new String[][]{{"nickName", "nickName"}, {"headimgurl", "photoUrl"}}) {
                        if (request.get(field[0]) != null && !request.get(field[0]).isEmpty()) {
                            user.put(field[1], request.get(field[0]));
                        }
                    }
                }
                return answer;
            }
        });
        TreeApi.add(http, "server_config", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return AccountService.urlTable(server.http.getUrl());
            }
        });
        TreeApi.add(http, "user_profile", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                String userId = String.valueOf(me.get("userId"));
                JSONObject profile = new JSONObject();
                profile.put("userInfo", server.profile(userId));
                profile.put("photoList", server.photos.album(userId));
                JSONArray bindings = new JSONArray();
                if (me.get("thirdLogin") != null) {
                    String[] third = String.valueOf(me.get("thirdLogin")).split(":", 2);
                    JSONObject binding = new JSONObject();
                    binding.put("typethird", Integer.parseInt(third[0]));
                    binding.put("openid", third[1]);
                    bindings.add(binding);
                }
                profile.put("thirdPartyUserList", bindings);
                return AppHttp.ok(profile);
            }
        });
        TreeApi.add(http, "settings", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                return AppHttp.ok(null);
            }
        });
        TreeApi.add(http, "online_user", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                List<Object> online = new ArrayList<Object>();
                for (Map<String, Object> user : otherSex(me, request)) {
                    String userId = String.valueOf(user.get("userId"));
                    if (user.get("sessionId") != null || server.isOnline(userId)) {
                        online.add(server.profile(userId));
                    }
                }
                int from = Math.min((page(request) - 1) * MeService.PAGE_SIZE, online.size());
                return AppHttp.ok(online.subList(from, Math.min(from + MeService.PAGE_SIZE, online.size())));
            }
        });
        TreeApi.add(http, "search_condition", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                return AppHttp.ok(conditions.get(String.valueOf(me.get("userId"))));
            }
        });
        TreeApi.add(http, "search_condition_save", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                JSONObject condition = new JSONObject();
                for (String field : new String[]{"age", "height", "marriageStatus", "educationLevel", "province",
                        "city", "wage", "hasRoom", "hasCar", "datingPurpose", "indulged", "meetPlace", "lovePlace"}) {
                    condition.put(field, request.get(field));
                }
                condition.put("id", me.get("userId"));
                condition.put("userId", me.get("userId"));
                conditions.put(String.valueOf(me.get("userId")), condition);
                return AppHttp.ok(condition);
            }
        });
        TreeApi.add(http, "search", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                JSONObject condition = conditions.get(String.valueOf(me.get("userId")));
                Map<String, String> search = new ConcurrentHashMap<String, String>(request);
                search.put("sex", String.valueOf(me.get("sex")));
                if (condition != null) {
                    for (String field : condition.keySet()) {
                        String value = condition.getString(field);
                        if (value != null && !value.equals("0")) {
                            search.put(field, value);
                        }
                    }
                }
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> user : members.members(search, true)) {
                    boolean matches = true;
                    for (String field : MORE_CONDITIONS) {
                        matches &= !search.containsKey(field) || search.get(field).equals(String.valueOf(user.get(field)));
                    }
                    if (matches) {
                        found.add(user);
                    }
                }
                return members.page(found, search);
            }
        });
        TreeApi.add(http, "app_store", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                int from = Math.min((page(request) - 1) * MeService.PAGE_SIZE, apps.size());
                int to = Math.min(from + MeService.PAGE_SIZE, apps.size());
                JSONObject answer = AppHttp.ok(new ArrayList<Object>(apps.subList(from, to)));
                answer.put("b95", page(request));
                answer.put("b96", to < apps.size() ? 1 : 0);
                return answer;
            }
        });
        TreeApi.add(http, "recommend", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                List<String> greeted = greetings.get(String.valueOf(me.get("userId")));
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> user : otherSex(me, request)) {
                    if (greeted == null || !greeted.contains(String.valueOf(user.get("userId")))) {
                        found.add(user);
                    }
                }
                return members.page(found, request);
            }
        });
        TreeApi.add(http, "say_hello", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                String userId = String.valueOf(me.get("userId"));
                if (!greetings.containsKey(userId)) {
                    greetings.put(userId, new CopyOnWriteArrayList<String>());
                }
                for (Object recipient : JSON.parseArray(request.get("toUserId"))) {
                    String to = ((JSONObject) recipient).getString("userId");
                    if (server.users.containsKey(to) && !greetings.get(userId).contains(to)) {
                        greetings.get(userId).add(to);
                    }
                }
                return AppHttp.ok(null);
            }
        });
        TreeApi.add(http, "vchat_follow", new MemberAnswer() {
            JSONObject answer(Map<String, Object> me, Map<String, String> request) {
                List<String> followed = server.me.follows.get(String.valueOf(me.get("userId")));
                List<Object> hosts = new ArrayList<Object>();
                for (String userId : followed == null ? new ArrayList<String>() : followed) {
                    Map<String, Object> user = server.users.get(userId);
                    if (user != null) {
                        JSONObject host = new JSONObject();
                        for (String field : new String[]{"userId", "nickName", "photoUrl", "voiceUrl", "userType"}) {
                            host.put(field, user.get(field));
                        }
                        host.put("chatId", user.get("userId"));
                        host.put("remark", user.get("describe"));
                        host.put("onlineStatus", user.get("sessionId") != null || server.isOnline(userId) ? 1 : 0);
                        host.put("isFollow", true);
                        hosts.add(host);
                    }
                }
                int from = Math.min((page(request) - 1) * MeService.PAGE_SIZE, hosts.size());
                int to = Math.min(from + MeService.PAGE_SIZE, hosts.size());
                JSONObject answer = AppHttp.ok(hosts.subList(from, to));
                answer.put("pageNum", page(request));
                answer.put("hasNext", to < hosts.size() ? 1 : 0);
                return answer;
            }
        });
    }

    /** The log-in answer with the member's binding flag, in the fields CheckThirdBindEntity reads. */
    private static JSONObject bound(JSONObject login) {
        JSONObject info = login.getJSONObject("body");
        if (info != null) {
            JSONObject account = new JSONObject();
            account.put("isBinding", 1);
            account.put("userId", info.get("userId"));
            account.put("sessionId", info.get("sessionId"));
            account.put("sexThird", info.get("sex"));
            account.put("userNameThird", info.get("userName"));
            account.put("passWord", info.get("password"));
            login.put("body", account);
        }
        return login;
    }

    private Map<String, Object> byThirdLogin(String key) {
        for (Map<String, Object> user : server.users.values()) {
            if (key.equals(user.get("thirdLogin"))) {
                return user;
            }
        }
        return null;
    }

    private List<Map<String, Object>> otherSex(Map<String, Object> me, Map<String, String> request) {
        Map<String, String> search = new ConcurrentHashMap<String, String>(request);
        search.put("sex", String.valueOf(me.get("sex")));
        return members.members(search, false);
    }

    private static int page(Map<String, String> request) {
        String pageNum = request.get("pageNum");
        return pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
    }
}
