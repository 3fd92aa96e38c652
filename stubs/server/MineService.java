package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the tree's services of the Me
 * module (TreeApi keys; the member is the one whose id a34 names). The login record (login_record:
 * last month's days the member logged in, and his longest run of days in a row), the voice and
 * video introductions (user_voice, user_video: with url, the recording the member uploaded is kept
 * for review, else the kept one is answered), the account (account_info, with its QQ/WeChat
 * bindings), the WeChat account shown on the profile (wx_account_submit), and the binding of a
 * WeChat sign-in to the member of the session (wx_user_info_upload, wx_bind_info).
 */
public class MineService {

    private final AppServer server;
    /** The days each member logged in, yyyy-MM-dd. */
    private final Map<String, Set<String>> loginDays = new ConcurrentHashMap<String, Set<String>>();
    /** Each member's voice and video introduction, by user id. */
    public final Map<String, JSONObject> voices = new ConcurrentHashMap<String, JSONObject>();
    public final Map<String, JSONObject> videos = new ConcurrentHashMap<String, JSONObject>();

    MineService(AppServer server) {
        this.server = server;
    }

    /** Records that the member logged in on the day (yyyy-MM-dd). */
    public void loggedIn(String userId, String day) {
        if (!loginDays.containsKey(userId)) {
            loginDays.put(userId, Collections.synchronizedSet(new TreeSet<String>()));
        }
        loginDays.get(userId).add(day);
    }

    void loggedIn(String userId) {
        loggedIn(userId, new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
    }

    void addTo(AppHttp http) {
        TreeApi.add(http, "login_record", new Member() {
            JSONObject answer(String userId, Map<String, String> request) {
                return AppHttp.ok(loginRecord(userId));
            }
        });
        TreeApi.add(http, "user_voice", new Recording(voices));
        TreeApi.add(http, "user_video", new Recording(videos));
        TreeApi.add(http, "account_info", new Member() {
            JSONObject answer(String userId, Map<String, String> request) {
                return AppHttp.ok(account(userId));
            }
        });
        TreeApi.add(http, "wx_account_submit", new Member() {
            JSONObject answer(String userId, Map<String, String> request) {
                String wxStatus = request.get("wxStatus");
                if (!"1".equals(wxStatus) && !"2".equals(wxStatus)) {
                    return AppHttp.reply(1006, "choose whether others see the account", null);
                }
                server.users.get(userId).put("wx", request.get("wx"));
                server.users.get(userId).put("wxStatus", wxStatus);
                return AppHttp.ok(null);
            }
        });
        TreeApi.add(http, "wx_user_info_upload", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                // a56 (the session id) arrives under DataFieldMap's name for it, "password".
                for (Map<String, Object> user : server.users.values()) {
                    if (request.get("openid") != null && request.get("password") != null
                            && request.get("password").equals(user.get("sessionId"))) {
                        user.put("thirdLogin", "1:" + request.get("openid"));
                        JSONObject bound = new JSONObject();
                        bound.put("isBinding", 1);
                        bound.put("typethird", 1);
                        bound.put("opendd", request.get("openid"));
                        bound.put("userId", Long.parseLong(String.valueOf(user.get("userId"))));
                        return AppHttp.ok(bound);
                    }
                }
                return AppHttp.reply(1001, "not signed in", null);
            }
        });
        TreeApi.add(http, "wx_bind_info", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                for (Map<String, Object> user : server.users.values()) {
                    if (("1:" + request.get("openid")).equals(user.get("thirdLogin"))) {
                        return AppHttp.ok(account(String.valueOf(user.get("userId"))));
                    }
                }
                return AppHttp.reply(1001, "this WeChat account is not bound", null);
            }
        });
    }

    /** Last month's login days and the longest run of them. */
    private JSONObject loginRecord(String userId) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String prefix = new SimpleDateFormat("yyyy-MM-").format(month.getTime());
        List<String> days = new ArrayList<String>();
        Set<String> all = loginDays.get(userId);
        if (all != null) {
            synchronized (all) {
                for (String day : all) {
                    if (day.startsWith(prefix)) {
                        days.add(day);
                    }
                }
            }
        }
        int longest = 0;
        int run = 0;
        int last = -1;
        JSONArray list = new JSONArray();
        for (String day : days) {
            int date = Integer.parseInt(day.substring(8));
            run = date == last + 1 ? run + 1 : 1;
            longest = Math.max(longest, run);
            last = date;
            JSONObject login = new JSONObject();
            login.put("loginTime", day);
            list.add(login);
        }
        JSONObject record = new JSONObject();
        record.put("num", longest);
        record.put("listUserLoginInfo", list);
        return record;
    }

    /** The member's account as UserInfoQueryRsp reads it: his profile and his QQ/WeChat bindings. */
    private JSONObject account(String userId) {
        JSONObject account = new JSONObject();
        account.put("userInfo", server.profile(userId));
        JSONArray bindings = new JSONArray();
        Object thirdLogin = server.users.get(userId).get("thirdLogin");
        if (thirdLogin != null) {
            String[] binding = String.valueOf(thirdLogin).split(":", 2);
            JSONObject entity = new JSONObject();
            entity.put("id", 1);
            entity.put("typethird", Integer.parseInt(binding[0]));
            entity.put("openid", binding[1]);
            bindings.add(entity);
        }
        account.put("thirdPartyUserList", bindings);
        return account;
    }

    /** A service for the member that a34 ("id") names. */
    private abstract class Member implements AppHttp.Service {
        public JSONObject answer(Map<String, String> request) {
            String userId = request.get("id");
            if (userId == null || !server.users.containsKey(userId)) {
                return AppHttp.reply(1001, "unknown user", null);
            }
            return answer(userId, request);
        }

        abstract JSONObject answer(String userId, Map<String, String> request);
    }

    /** A member's introduction: kept (waiting for review, status 2) when a url comes, else answered. */
    private class Recording extends Member {
        private final Map<String, JSONObject> kept;

        Recording(Map<String, JSONObject> kept) {
            this.kept = kept;
        }

        JSONObject answer(String userId, Map<String, String> request) {
            if (request.get("url") != null) {
                JSONObject recording = new JSONObject();
                recording.put("url", request.get("url"));
                recording.put("imgUrl", request.get("imgUrl"));
                recording.put("timeLength", Integer.parseInt(request.get("timeLength")));
                recording.put("status", 2);
                kept.put(userId, recording);
            }
            return AppHttp.ok(kept.get(userId));
        }
    }
}
