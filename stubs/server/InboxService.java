package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the tree's inbox services.
 * Reports on members (report_user: p2 the reporter, a77 the member reported, a14 the reason, a113
 * the evidence photos' addresses) are kept in reports; one without a reason or a member is
 * refused. The VChat, a paid call of member p2 with member a77 whose paid chat is open (WalletService
 * chattings, a price in diamonds a minute): vchat_pre_check says whether p2's diamonds (WalletService
 * diamonds, the one balance) cover a minute, vchat_start opens the call (refused when they do not,
 * or when one blocked the other), vchat_end closes it and charges each minute begun, as far as the
 * diamonds go, to the other's income and paid chat records. send_gift gives the gift a13 of the
 * catalogue for its diamonds; block_user keeps p2's block of a77 in blocks.
 */
public class InboxService {

    private final AppServer server;
    /** The reports received: {reporter, userId, reason, photos, report_id}. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    /** Each member's blocked members. */
    public final Map<String, Set<String>> blocks = new ConcurrentHashMap<String, Set<String>>();
    /** The calls going on, by payer and host ("p2-a77"): {id, price, start}. */
    final Map<String, JSONObject> calls = new ConcurrentHashMap<String, JSONObject>();
    private final AtomicLong callIds = new AtomicLong();

    InboxService(AppServer server, AppHttp http) {
        this.server = server;
        TreeApi.add(http, "report_user", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return report(request);
            }
        });
        TreeApi.add(http, "vchat_pre_check", request -> call(request, false));
        TreeApi.add(http, "vchat_start", request -> call(request, true));
        TreeApi.add(http, "vchat_end", this::endCall);
        TreeApi.add(http, "send_gift", this::sendGift);
        TreeApi.add(http, "block_user", request -> {
            blocks.computeIfAbsent(request.get("p2"), k -> ConcurrentHashMap.newKeySet()).add(request.get("toUserId"));
            return AppHttp.ok(null);
        });
    }

    private long balance(String userId) {
        return server.wallet.diamonds.getOrDefault(userId, 0L);
    }

    private boolean blocked(String one, String other) {
        return blocks.getOrDefault(one, Collections.<String>emptySet()).contains(other);
    }

    /** The pre-check ({flag 1 when p2's diamonds cover a minute, diamondsNumber}) or the start. */
    private JSONObject call(Map<String, String> request, boolean start) {
        String payer = request.get("p2"), host = request.get("toUserId");
        JSONObject chatting = server.wallet.chattings.get(host);
        if (!server.users.containsKey(payer) || chatting == null || chatting.getIntValue("status") != 1) {
            return AppHttp.reply(1401, "This member takes no paid chat", null);
        }
        if (blocked(payer, host) || blocked(host, payer)) {
            return AppHttp.reply(1403, "This member takes no calls from you", null);
        }
        int price = chatting.getIntValue("price");
        JSONObject body = new JSONObject();
        body.put("diamondsNumber", balance(payer));
        if (!start) {
            body.put("flag", balance(payer) >= price ? 1 : 0);
            return AppHttp.ok(body);
        }
        if (balance(payer) < price) {
            return AppHttp.reply(1402, "Not enough diamonds for this call", null);
        }
        JSONObject call = new JSONObject();
        call.put("id", callIds.incrementAndGet());
        call.put("price", price);
        call.put("start", System.currentTimeMillis());
        calls.put(payer + "-" + host, call);
        body.put("id", call.get("id"));
        return AppHttp.ok(body);
    }

    /** Ends the call of p2 with a77 (either may hang up) and charges the payer. */
    private JSONObject endCall(Map<String, String> request) {
        String me = request.get("p2"), other = request.get("toUserId");
        String payer = calls.containsKey(me + "-" + other) ? me : other, host = payer.equals(me) ? other : me;
        JSONObject call = calls.remove(payer + "-" + host);
        if (call == null) {
            return AppHttp.reply(1404, "No call with this member", null);
        }
        long minutes = Math.max(1, (System.currentTimeMillis() - call.getLongValue("start") + 59999) / 60000);
        long consumed = Math.min(minutes * call.getIntValue("price"), balance(payer));
        server.wallet.diamonds.put(payer, balance(payer) - consumed);
        JSONObject income = server.wallet.incomeOf(host);
        for (String key : new String[]{"awaitCoupons", "allCoupons", "todayCoupons"}) {
            income.put(key, income.getLongValue(key) + consumed);
        }
        Map<String, Object> user = server.users.get(payer);
        JSONObject record = new JSONObject();
        record.put("nickName", user.get("nickName"));
        record.put("avatarUrl", user.get("photoUrl"));
        record.put("times", minutes);
        record.put("couponsNumber", consumed);
        WalletService.listOf(server.wallet.chattingRecords, host).add(record);
        JSONObject body = new JSONObject(record);
        body.put("flag", 1);
        body.put("id", call.get("id"));
        body.put("consumeDiamondsNumber", consumed);
        body.put("diamondsNumber", balance(me));
        return AppHttp.ok(body);
    }

    /** Gives member a77 the gift a13 if p2's diamonds cover it: {flag 1 given (0 not), diamondsNumber}. */
    private JSONObject sendGift(Map<String, String> request) {
        String from = request.get("p2"), to = request.get("toUserId");
        for (JSONObject gift : server.wallet.catalogue) {
            if (gift.getString("code").equals(request.get("code")) && server.users.containsKey(to)) {
                long price = gift.getLongValue("diamondsNumber");
                JSONObject body = new JSONObject();
                body.put("flag", balance(from) >= price ? 1 : 0);
                if (balance(from) >= price) {
                    server.wallet.diamonds.put(from, balance(from) - price);
                    server.wallet.giveGift(from, to, gift.getIntValue("code"), 1);
                }
                body.put("diamondsNumber", balance(from));
                return AppHttp.ok(body);
            }
        }
        return AppHttp.reply(1001, "No such gift or member", null);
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
