package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WeChat's sign-in web API (a sign-in service, not rebuilt), served by the
 * replacement server at the address of the app's setting braberio.wechat. The code exchange
 * (sns/oauth2/access_token) answers a new access token for the code that the WeChat SDK stand-in
 * handed the app, whose WeChat user's openid is "wx-" and the code; the token check (sns/auth)
 * answers errcode 0 for a token it gave to that openid, else 40001.
 */
public class WeChatApi {

    /** Each token given, with its openid. */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    void addTo(AppHttp http) {
        http.addRaw("/sns/oauth2/access_token", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                JSONObject answer = new JSONObject();
                if (request.get("code") == null || request.get("code").isEmpty()) {
                    answer.put("errcode", 40029);
                    answer.put("errmsg", "invalid code");
                    return answer;
                }
                // Unlike WeChat, this ignores appid and secret and gives no refresh_token; its
                // tokens never expire despite expires_in.
                String token = UUID.randomUUID().toString();
                tokens.put(token, "wx-" + request.get("code"));
                answer.put("access_token", token);
                answer.put("expires_in", 7200);
                answer.put("openid", tokens.get(token));
                return answer;
            }
        });
        http.addRaw("/sns/auth", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                boolean valid = request.get("openid") != null
                        && request.get("openid").equals(tokens.get(request.get("access_token")));
                JSONObject answer = new JSONObject();
                answer.put("errcode", valid ? 0 : 40001);
                answer.put("errmsg", valid ? "ok" : "invalid access_token");
                return answer;
            }
        });
    }
}
