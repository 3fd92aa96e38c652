package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services of the Me tab.
 * Following (f_105_11_1, a78 1 whom p2 follows, 2 who follows p2; paged by a95) and its count
 * (f_105_13_1), visitors (f_109_10_1) and their count (f_109_12_1); the VIP privileges and flag
 * (f_115_11_1, f_115_13_1), the offers of a package type (f_115_12_1), the privileges of VIP and
 * message packages (f_115_14_1), the orders waiting for payment (f_125_10_1), the pay methods
 * (f_125_12_1) and the order of the pay counter (f_124_10_1, plain JSON in the pay library's own
 * form). An order stays unpaid: nothing here takes a payment, so a member is VIP only when
 * grantVip says so. Feedback (f_103_10_2) is kept in suggestions.
 */
public class MeService {

    static final int PAGE_SIZE = 10;
    static final int VIP_PACKAGE = 1001;
    static final int MESSAGE_PACKAGE = 1002;

    private final AppServer server;
    /** Whom each member follows, in order. */
    public final Map<String, List<String>> follows = new ConcurrentHashMap<String, List<String>>();
    /** Each member's visitors, newest last: {userId, createTime}. */
    final Map<String, List<String[]>> visits = new ConcurrentHashMap<String, List<String[]>>();
    /** The packages each member holds: vipCode to end time. */
    final Map<String, Map<Integer, String>> vips = new ConcurrentHashMap<String, Map<Integer, String>>();
    public final List<JSONObject> orders = new CopyOnWriteArrayList<JSONObject>();
    public final List<Map<String, String>> suggestions = new CopyOnWriteArrayList<Map<String, String>>();

    /** The merchant key that the client signs an Alipay order with (PKCS#8, Base64). */
    private final String alipayKey;

    MeService(AppServer server) {
        this.server = server;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            alipayKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void follow(String userId, String toUserId) {
        if (!follows.containsKey(userId)) {
            follows.put(userId, new CopyOnWriteArrayList<String>());
        }
        follows.get(userId).add(toUserId);
    }

    public void visit(String visitorId, String userId) {
        if (!visits.containsKey(userId)) {
            visits.put(userId, new CopyOnWriteArrayList<String[]>());
        }
        visits.get(userId).add(new String[]{visitorId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
    }

    /** Gives the member a package (VIP_PACKAGE or MESSAGE_PACKAGE) until endTime. */
    public void grantVip(String userId, int vipCode, String endTime) {
        if (!vips.containsKey(userId)) {
            vips.put(userId, new ConcurrentHashMap<Integer, String>());
        }
        vips.get(userId).put(vipCode, endTime);
    }

    void addTo(AppHttp http) {
        http.add("f_105_11_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                String me = request.get("p2");
                List<String> ids = new ArrayList<String>();
                if ("2".equals(request.get("type"))) {
                    for (Map.Entry<String, List<String>> e : follows.entrySet()) {
                        if (e.getValue().contains(me)) {
                            ids.add(e.getKey());
                        }
                    }
                } else if (follows.containsKey(me)) {
                    ids.addAll(follows.get(me));
                }
                return page(ids, null, request.get("pageNum"));
            }
        });
        http.add("f_105_13_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                int count = 0;
                for (List<String> followed : follows.values()) {
                    count += followed.contains(request.get("p2")) ? 1 : 0;
                }
                return count(count);
            }
        });
        http.add("f_109_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<String> ids = new ArrayList<String>();
                List<String> times = new ArrayList<String>();
                List<String[]> list = visits.get(request.get("p2"));
                if (list != null) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        ids.add(list.get(i)[0]);
                        times.add(list.get(i)[1]);
                    }
                }
                return page(ids, times, request.get("pageNum"));
            }
        });
        http.add("f_109_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                List<String[]> list = visits.get(request.get("p2"));
                return count(list == null ? 0 : list.size());
            }
        });
        http.add("f_115_11_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                JSONObject info = new JSONObject();
                info.put("userId", request.get("p2"));
                JSONArray vipList = new JSONArray();
                JSONArray roleList = new JSONArray();
                Map<Integer, String> held = vips.get(request.get("p2"));
                if (held != null) {
                    for (Map.Entry<Integer, String> e : held.entrySet()) {
                        JSONObject vip = new JSONObject();
                        vip.put("vipCode", e.getKey());
                        vip.put("endTime", e.getValue());
                        vipList.add(vip);
                        for (Object code : codes(e.getKey() == VIP_PACKAGE ? "1" : "2")) {
                            JSONObject role = new JSONObject();
                            role.put("roleCode", ((JSONObject) code).get("code"));
                            roleList.add(role);
                        }
                    }
                }
                info.put("vipList", vipList);
                info.put("roleList", roleList);
                return AppHttp.ok(info);
            }
        });
        http.add("f_115_13_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                Map<Integer, String> held = vips.get(request.get("p2"));
                return AppHttp.ok(held != null && held.containsKey(VIP_PACKAGE));
            }
        });
        http.add("f_115_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                JSONArray packages = new JSONArray();
                packages.add(pack("2".equals(request.get("type"))));
                return AppHttp.ok(packages);
            }
        });
        http.add("f_115_14_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return AppHttp.ok(codes(request.get("a149")));
            }
        });
        http.add("f_125_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                int count = 0;
                for (JSONObject order : orders) {
                    count += order.get("userId").equals(request.get("p2")) && !order.getBooleanValue("paid") ? 1 : 0;
                }
                return count(count);
            }
        });
        http.add("f_125_12_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return AppHttp.ok("1,2");
            }
        });
        http.addRaw("f_124_10_1", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                return order(request);
            }
        });
        http.add("f_103_10_2", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                if (request.get("content") == null || request.get("content").trim().isEmpty()) {
                    return AppHttp.reply(1005, "no content", null);
                }
                suggestions.add(request);
                return AppHttp.ok(null);
            }
        });
    }

    /** The message package (message true) or the VIP package, with its offers of 1, 3 and 12 months. */
    static JSONObject pack(boolean message) {
        JSONObject pack = new JSONObject();
        pack.put("code", message ? MESSAGE_PACKAGE : VIP_PACKAGE);
        pack.put("name", message ? "Message package" : "VIP");
        JSONArray list = new JSONArray();
        int[] months = {1, 3, 12};
        double[] prices = message ? new double[]{20, 50, 150} : new double[]{30, 80, 240};
        for (int i = 0; i < months.length; i++) {
            JSONObject offer = new JSONObject();
            offer.put("code", (message ? 2100 : 1100) + months[i]);
            offer.put("vipCode", message ? MESSAGE_PACKAGE : VIP_PACKAGE);
            offer.put("name", months[i] + (months[i] == 1 ? " month" : " months"));
            offer.put("month", months[i]);
            offer.put("price", prices[i]);
            offer.put("discount", i == 2 ? 8 : 0);
            list.add(offer);
        }
        pack.put("list", list);
        return pack;
    }

    /** What the good (an offer or a diamond pack) costs in yuan, a discount taking tenths; null for none. */
    private static String amount(String goodId) {
        JSONArray goods = new JSONArray();
        goods.addAll(pack(false).getJSONArray("list"));
        goods.addAll(pack(true).getJSONArray("list"));
        goods.addAll(WalletService.packs());
        for (int i = 0; i < goods.size(); i++) {
            JSONObject good = goods.getJSONObject(i);
            if (good.getString("code").equals(goodId)) {
                double discount = good.getDoubleValue("discount");
                return String.format(Locale.US, "%.2f", good.getDoubleValue("price") * (discount > 0 ? discount / 10 : 1));
            }
        }
        return null;
    }

    /** The privileges of the VIP package ("1") or the message package ("2"). */
    static JSONArray codes(String kind) {
        String[] names = "2".equals(kind) ? new String[]{"Unlimited messages"}
                : new String[]{"See who follows you", "See your visitors", "Search by income, house and car"};
        int first = "2".equals(kind) ? 1010 : 1005;
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject code = new JSONObject();
            code.put("code", first + i);
            code.put("name", names[i]);
            list.add(code);
        }
        return list;
    }

    JSONObject order(Map<String, String> request) {
        Map<String, Object> user = server.users.get(String.valueOf(request.get("p2")));
        if (user == null || !String.valueOf(user.get("sessionId")).equals(request.get("p1"))) {
            return AppHttp.reply(1001, "not signed in", null);
        }
        String payType = request.get("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return AppHttp.reply(1006, "unknown pay type", null);
        }
        String fee = amount(request.get("a153"));
        if (fee == null) {
            return AppHttp.reply(1007, "unknown package", null);
        }
        JSONObject order = new JSONObject();
        order.put("outTradeNo", "O" + (100000 + orders.size()));
        order.put("userId", request.get("p2"));
        order.put("goodId", request.get("a153"));
        order.put("payType", payType);
        order.put("totalFee", fee);
        order.put("paid", false);
        orders.add(order);
        JSONObject body = new JSONObject();
        body.put("retCode", "9000");
        body.put("outTradeNo", order.get("outTradeNo"));
        body.put("subject", "Order " + order.get("outTradeNo"));
        body.put("detailCodeName", order.get("goodId"));
        body.put("total_fee", fee);
        if ("1".equals(payType)) {
            body.put("partner", "partner");
            body.put("seller_email", "seller");
            body.put("notify_url", server.getHttpUrl() + "notify");
            body.put("private_key", alipayKey);
        } else {
            body.put("appid", "wx");
            body.put("mch_id", "mch");
            body.put("prepay_id", order.get("outTradeNo"));
            body.put("packAge", "Sign=WXPay");
            body.put("nonce_str", Long.toHexString(System.nanoTime()));
            body.put("key", "key");
        }
        return AppHttp.ok(body);
    }

    private JSONObject count(int count) {
        JSONObject body = new JSONObject();
        body.put("count", count);
        return AppHttp.ok(body);
    }

    /** One page of members, as the lists read them, with the page number and whether more follow. */
    private JSONObject page(List<String> ids, List<String> times, String pageNum) {
        int page = pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < ids.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> user = server.users.get(ids.get(i));
            if (user == null) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : new String[]{"userId", "nickName", "photoUrl", "age", "height", "province", "city", "loginTime"}) {
                row.put(key, user.get(key));
            }
            Map<Integer, String> held = vips.get(ids.get(i));
            row.put("vip", held != null && held.containsKey(VIP_PACKAGE) ? 1 : 2);
            if (times != null) {
                row.put("createTime", times.get(i));
            }
            list.add(row);
        }
        JSONObject result = AppHttp.ok(list);
        result.put("pageNum", page);
        result.put("hasNext", ids.size() > page * PAGE_SIZE ? 1 : 0);
        return result;
    }
}
