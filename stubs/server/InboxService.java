package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the tree's inbox services.
 * Reports on members (report_user: p2 the reporter, a77 the member reported, a14 the reason, a113
 * the evidence photos' addresses) are kept in reports; one without a reason or a member is
 * refused.
 */
public class InboxService {

    private final AppServer server;
    /** The reports received: {reporter, userId, reason, photos, report_id}. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    InboxService(AppServer server, AppHttp http) {
        this.server = server;
        TreeApi.add(http, "report_user", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return report(request);
            }
        });
    }

    private JSONObject report(Map<String, String> request) {
        String reason = request.get("content");
        String userId = request.get("toUserId");
        if (reason == null || reason.isEmpty() || !server.users.containsKey(userId)) {
            return AppHttp.reply(1001, "a report names a member and a reason", null);
        }
        Map<String, String> report = new HashMap<String, String>();
        report.put("reporter", request.get("p2"));
        report.put("userId", userId);
        report.put("reason", reason);
        report.put("photos", request.get("photoList"));
        synchronized (reports) {
            report.put("report_id", String.valueOf(reports.size() + 1));
            reports.add(report);
        }
        JSONObject body = new JSONObject();
        body.put("report_id", Integer.parseInt(report.get("report_id")));
        return AppHttp.ok(body);
    }
}
