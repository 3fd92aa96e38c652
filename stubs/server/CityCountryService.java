package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the city / nationwide
 * recommendation (cityCountrySpeed, f_108_17_1). It answers a list with one other member, of the
 * asking member's city (city) when one is given, skipping the one recommended last (a117), with
 * a question and three answers; the answer of type 2 is the one that greets.
 */
public class CityCountryService {

    private final AppServer server;

    CityCountryService(AppServer server) {
        this.server = server;
    }

    void addTo(AppHttp http) {
        http.add("f_108_17_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                JSONArray list = new JSONArray();
                for (Map<String, Object> user : server.users.values()) {
                    String userId = String.valueOf(user.get("userId"));
                    String city = request.get("city");
                    if (userId.equals(request.get("p2")) || userId.equals(request.get("a117"))
                            || (city != null && !city.equals(String.valueOf(user.get("city"))))) {
                        continue;
                    }
                    JSONObject info = new JSONObject();
                    info.put("userId", userId);
                    info.put("nickName", user.get("nickName"));
                    info.put("photoUrl", user.get("photoUrl"));
                    info.put("age", user.get("age") == null ? null : String.valueOf(user.get("age")));
                    info.put("sex", user.get("sex") == null ? null : String.valueOf(user.get("sex")));
                    info.put("userType", "1");
                    info.put("question", question());
                    list.add(info);
                    break;
                }
                return AppHttp.ok(list);
            }
        });
    }

    private static JSONObject question() {
        JSONObject question = new JSONObject();
        question.put("id", 1);
        question.put("content", "Free this weekend for a coffee?");
        JSONArray answers = new JSONArray();
        answers.add(answer(1, "Not now", "1"));
        answers.add(answer(2, "Maybe later", "3"));
        answers.add(answer(3, "Say hello", "2"));
        question.put("answers", answers);
        return question;
    }

    private static JSONObject answer(long id, String content, String type) {
        JSONObject answer = new JSONObject();
        answer.put("id", id);
        answer.put("content", content);
        answer.put("type", type);
        return answer;
    }
}
