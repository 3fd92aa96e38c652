package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the services of the tree's mine
 * module (part 2: money, paid chat, deposit messages, gifts) and of the gift module (TreeApi keys;
 * p2 is the member). It keeps each member's diamonds, income (points; 100 points are a yuan) and
 * exchanges, VIP phone credit benefits, paid chat, deposit (auto-reply) messages and gifts, and
 * refuses what the real server would: an exchange above the income, a phone credit without a
 * benefit, a paid chat outside its price range or before its conditions are met, a sixth deposit
 * message, a gift request without an approved avatar. No balance is given: a member has what a
 * test (or another service) puts here.
 */
public class WalletService {

    static final int MIN_PRICE = 10, MAX_PRICE = 100;
    static final List<String> BILL_AMOUNTS = Arrays.asList("10", "20", "30", "50", "100");
    /** The profile fields whose share the paid chat conditions count. */
    static final String[] PROFILE = {"nickName", "age", "height", "weight", "educationLevel", "profession",
            "wageMin", "marriageStatus", "hasRoom", "hasCar"};

    private final AppServer server;
    public final Map<String, Long> diamonds = new ConcurrentHashMap<String, Long>();
    /** Each member's points: awaitCoupons (to exchange), wereCoupons, allCoupons, yesterdayCoupons, todayCoupons. */
    public final Map<String, JSONObject> income = new ConcurrentHashMap<String, JSONObject>();
    public final Map<String, List<JSONObject>> exchanges = new ConcurrentHashMap<String, List<JSONObject>>();
    /** VIP phone credit benefits: {status, createTime, exchangeNum, months, feeOneMoney, failStr}. */
    public final Map<String, List<JSONObject>> vipFees = new ConcurrentHashMap<String, List<JSONObject>>();
    final Map<String, List<JSONObject>> vipFeeHistory = new ConcurrentHashMap<String, List<JSONObject>>();
    public final Map<String, JSONObject> chattings = new ConcurrentHashMap<String, JSONObject>();
    /** Each member's ended paid chats: {nickName, avatarUrl, times, couponsNumber}, newest last. */
    public final Map<String, List<JSONObject>> chattingRecords = new ConcurrentHashMap<String, List<JSONObject>>();
    public final Map<String, List<JSONObject>> deposits = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Gifts given: {fromUserId, toUserId, presentCode, count, createTime}, newest last. */
    public final List<JSONObject> gifts = new CopyOnWriteArrayList<JSONObject>();
    final List<JSONObject> catalogue = new ArrayList<JSONObject>();
    private final AtomicLong nextId = new AtomicLong(1);

    WalletService(AppServer server) {
        this.server = server;
        String[] names = {"Rose", "Kiss", "Ice cream", "Teddy bear", "Ring", "Car", "Yacht", "Castle", "Crown"};
        for (int i = 0; i < names.length; i++) {
            JSONObject gift = new JSONObject();
            gift.put("code", 1001 + i);
            gift.put("name", names[i]);
            gift.put("imgUrl", "");
            gift.put("diamondsNumber", (i + 1) * 10);
            catalogue.add(gift);
        }
        addTo(server.http);
    }

    /** Member p2's service: refused when he is no member of the server. */
    interface MemberCall {
        JSONObject answer(String userId, Map<String, String> request);
    }

    private void add(AppHttp http, String key, MemberCall service) {
        TreeApi.add(http, key, request -> server.users.containsKey(String.valueOf(request.get("p2")))
                ? service.answer(request.get("p2"), request) : AppHttp.reply(1001, "unknown user", null));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static <T> List<T> listOf(Map<String, List<T>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<T>());
    }

    public JSONObject incomeOf(String userId) {
        return income.computeIfAbsent(userId, k -> {
            JSONObject points = new JSONObject();
            for (String key : new String[]{"awaitCoupons", "wereCoupons", "allCoupons", "yesterdayCoupons", "todayCoupons"}) {
                points.put(key, 0L);
            }
            return points;
        });
    }

    JSONObject baseInfo(String userId) {
        JSONObject points = incomeOf(userId);
        JSONObject info = new JSONObject();
        info.put("awaitCoupons", points.getLongValue("awaitCoupons"));
        info.put("awaitMoney", points.getLongValue("awaitCoupons") / 100);
        info.put("todayAwaitMoney", points.getLongValue("todayCoupons") / 100);
        return info;
    }

    JSONObject chattingOf(String userId) {
        return chattings.computeIfAbsent(userId, k -> {
            JSONObject chatting = new JSONObject();
            chatting.put("userId", Long.parseLong(userId));
            chatting.put("status", 0);
            return chatting;
        });
    }

    /** The diamond packs on sale: code, price (yuan), name, discount. */
    static JSONArray packs() {
        JSONArray packs = new JSONArray();
        int[][] offer = {{2001, 6, 60}, {2002, 30, 300}, {2003, 98, 1000}};
        for (int[] pack : offer) {
            JSONObject p = new JSONObject();
            p.put("code", pack[0]);
            p.put("price", pack[1]);
            p.put("name", pack[2] + " diamonds");
            p.put("discount", 0);
            packs.add(p);
        }
        return packs;
    }

    /** How many members the member's paid chat records name. */
    private int peopleOf(String userId) {
        Set<Object> people = new LinkedHashSet<Object>();
        for (JSONObject record : listOf(chattingRecords, userId)) {
            people.add(record.get("nickName"));
        }
        return people.size();
    }

    /** Gives a gift (of the catalogue) from one member to another. */
    public void giveGift(String fromUserId, String toUserId, int presentCode, int count) {
        JSONObject gift = new JSONObject();
        gift.put("fromUserId", fromUserId);
        gift.put("toUserId", toUserId);
        gift.put("presentCode", presentCode);
        gift.put("count", count);
        gift.put("createTime", now());
        gifts.add(gift);
    }

    /** The paid chat conditions of the member: profile share, avatar, album, phone. */
    JSONObject check(String userId) {
        Map<String, Object> user = server.users.get(userId);
        int filled = 0;
        for (String field : PROFILE) {
            Object value = user.get(field);
            filled += value != null && !String.valueOf(value).isEmpty() && !"0".equals(String.valueOf(value)) ? 1 : 0;
        }
        JSONObject check = new JSONObject();
        check.put("dataPercent", filled * 100 / PROFILE.length);
        Object photo = user.get("photoUrl");
        check.put("headStatus", photo == null || String.valueOf(photo).isEmpty() ? 0
                : user.containsKey("photoStatus") ? user.get("photoStatus") : 1);
        check.put("photoStatus", server.photos.album(userId).isEmpty() ? 0 : 1);
        Object phone = user.containsKey("phoneMobile") ? user.get("phoneMobile") : user.get("userName");
        check.put("phoneStatus", phone != null && String.valueOf(phone).matches("1\\d{10}") ? 1 : 0);
        return check;
    }

    static JSONObject page(List<JSONObject> newestLast, Map<String, String> request) {
        String number = request.get("pageNum");
        int page = number != null && number.matches("\\d+") ? Math.max(1, Integer.parseInt(number)) : 1;
        List<JSONObject> all = new ArrayList<JSONObject>(newestLast);
        Collections.reverse(all);
        int from = Math.min(all.size(), (page - 1) * MeService.PAGE_SIZE);
        JSONObject answer = AppHttp.ok(new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + MeService.PAGE_SIZE)))));
        answer.put("hasNext", from + MeService.PAGE_SIZE < all.size() ? 1 : 0);
        answer.put("pageNum", page);
        return answer;
    }

    void addTo(AppHttp http) {
        // Diamonds: the balance, the packs on sale (bought at the pay counter, whose order stays
        // unpaid), no banners, the pay types.
        add(http, "diamond_num", (userId, request) -> {
            JSONObject body = new JSONObject();
            body.put("sumDiamondsNum", diamonds.getOrDefault(userId, 0L));
            body.put("userId", Long.parseLong(userId));
            return AppHttp.ok(body);
        });
        add(http, "diamond_packs", (userId, request) -> AppHttp.ok(packs()));
        add(http, "pay_banner", (userId, request) -> AppHttp.ok(new JSONArray()));
        add(http, "pay_type_list", (userId, request) -> {
            JSONArray types = new JSONArray();
            String[] names = {"Alipay", "WeChat Pay"};
            for (int i = 0; i < names.length; i++) {
                JSONObject type = new JSONObject();
                type.put("payType", i + 1);
                type.put("name", names[i]);
                types.add(type);
            }
            return AppHttp.ok(types);
        });

        // Income and its exchanges.
        add(http, "my_income", (userId, request) -> AppHttp.ok(incomeOf(userId)));
        add(http, "exchange_base_info", (userId, request) -> AppHttp.ok(baseInfo(userId)));
        add(http, "exchange_submit", this::exchange);
        add(http, "exchange_records", (userId, request) -> page(listOf(exchanges, userId), request));

        // VIP phone credit benefits.
        add(http, "new_vip_exchange_status", (userId, request) -> AppHttp.ok(listOf(vipFees, userId)));
        add(http, "new_vip_exchange_history", (userId, request) -> AppHttp.ok(listOf(vipFeeHistory, userId)));
        add(http, "check_new_vip_exchange", (userId, request) -> {
            JSONObject state = new JSONObject();
            boolean open = availableFee(userId, -1) != null;
            state.put("status", open ? 1 : 2);
            state.put("statusStr", open ? "Take this month's phone credit" : "No phone credit to take");
            return AppHttp.ok(state);
        });
        add(http, "new_vip_exchange", (userId, request) -> {
            String index = request.get("index");
            return takeFee(userId, request.get("phone"), index != null && index.matches("\\d+") ? Integer.parseInt(index) : -1);
        });
        add(http, "exchange_fee", (userId, request) -> {
            JSONObject taken = takeFee(userId, request.get("phone"), -1);
            if (taken.getIntValue("code") == 200) {
                JSONObject fee = new JSONObject();
                fee.put("exchangePrice", taken.getJSONObject("body").get("feeOneMoney"));
                fee.put("exchangeCode", "F" + nextId.getAndIncrement());
                fee.put("exchangeDetailCode", taken.getJSONObject("body").get("createTime"));
                taken.put("body", fee);
            }
            return taken;
        });

        // Paid chat.
        add(http, "chatting_info", (userId, request) -> {
            // The summary of the recorded calls: people, minutes, points earned, points to exchange.
            JSONObject chatting = chattingOf(userId);
            long minutes = 0, coupons = 0;
            for (JSONObject record : listOf(chattingRecords, userId)) {
                minutes += record.getLongValue("times");
                coupons += record.getLongValue("couponsNumber");
            }
            chatting.put("num", peopleOf(userId));
            chatting.put("allTimes", minutes);
            chatting.put("allCoupons", coupons);
            chatting.put("awaitCoupons", incomeOf(userId).getLongValue("awaitCoupons"));
            return AppHttp.ok(chatting);
        });
        add(http, "chatting_price_region", (userId, request) -> {
            JSONObject region = new JSONObject();
            region.put("minPrice", MIN_PRICE);
            region.put("maxPrice", MAX_PRICE);
            return AppHttp.ok(region);
        });
        add(http, "chatting_check", (userId, request) -> AppHttp.ok(check(userId)));
        add(http, "chatting_release", (userId, request) -> {
            String price = request.get("price");
            if (price == null || !price.matches("\\d{1,6}") || Integer.parseInt(price) < MIN_PRICE || Integer.parseInt(price) > MAX_PRICE) {
                return AppHttp.reply(1201, "The price must be " + MIN_PRICE + " to " + MAX_PRICE + " diamonds a minute", null);
            }
            JSONObject check = check(userId);
            if (check.getIntValue("dataPercent") < 100 || check.getIntValue("headStatus") != 1
                    || check.getIntValue("photoStatus") != 1 || check.getIntValue("phoneStatus") != 1) {
                return AppHttp.reply(1202, "Meet every condition first", null);
            }
            JSONObject chatting = chattingOf(userId);
            chatting.put("price", Integer.parseInt(price));
            chatting.put("status", 1);
            chatting.remove("closeReason");
            return AppHttp.reply(200, "Your paid chat is open", null);
        });
        add(http, "chatting_close", (userId, request) -> {
            JSONObject chatting = chattingOf(userId);
            if (chatting.getIntValue("status") != 1) {
                return AppHttp.reply(1203, "Your paid chat is not open", null);
            }
            chatting.put("status", 2);
            chatting.put("colseType", request.get("closeType"));
            return AppHttp.reply(200, "Your paid chat is closed", null);
        });
        add(http, "chatting_service", (userId, request) -> {
            chattingOf(userId).put("remark", request.get("remark"));
            chattingOf(userId).put("r1status", 2);
            return AppHttp.reply(200, "Saved; it shows once approved", null);
        });
        add(http, "chatting_voice", (userId, request) -> {
            JSONObject chatting = chattingOf(userId);
            if (isBlank(request.get("url"))) {
                chatting.remove("url");
                chatting.remove("timelength");
                chatting.remove("voiceStatus");
                return AppHttp.reply(200, "Voice introduction deleted", null);
            }
            chatting.put("url", request.get("url"));
            chatting.put("timelength", request.get("timelength"));
            chatting.put("voiceStatus", 2);
            return AppHttp.reply(200, "Saved; it plays once approved", null);
        });
        add(http, "chatting_label", (userId, request) -> {
            chattingOf(userId).put("label", request.get("label"));
            return AppHttp.reply(200, "Saved", null);
        });
        add(http, "chatting_records", (userId, request) -> {
            JSONObject answer = page(listOf(chattingRecords, userId), request);
            answer.put("peopleNum", peopleOf(userId));
            return answer;
        });

        // Deposit messages and the gift catalogue their gift requests show.
        TreeApi.add(http, "gift_list", request -> AppHttp.ok(catalogue));
        add(http, "deposit_list", (userId, request) -> AppHttp.ok(listOf(deposits, userId)));
        add(http, "deposit_save", this::saveDeposit);
        add(http, "deposit_delete", (userId, request) -> {
            List<JSONObject> list = listOf(deposits, userId);
            for (JSONObject msg : list) {
                if (String.valueOf(msg.get("id")).equals(request.get("depositId"))) {
                    list.remove(msg);
                    return AppHttp.reply(200, "Deleted", null);
                }
            }
            return AppHttp.reply(1302, "No such message", null);
        });

        // Gifts received and given.
        add(http, "gift_received", (userId, request) -> AppHttp.ok(giftRecords(userId, "toUserId", "fromUserId")));
        add(http, "gift_sent", (userId, request) -> AppHttp.ok(giftRecords(userId, "fromUserId", "toUserId")));
    }

    /** An exchange of income: 1 Alipay, 2 phone credit, 3 WeChat red packet, of amount yuan. */
    JSONObject exchange(String userId, Map<String, String> request) {
        String type = String.valueOf(request.get("exchangeType"));
        String amount = String.valueOf(request.get("amount"));
        if (!amount.matches("\\d{1,6}")) {
            return AppHttp.reply(1101, "Enter an amount", null);
        }
        String phone = request.get("phone");
        if ("2".equals(type) && (!BILL_AMOUNTS.contains(amount) || phone == null || !phone.matches("1\\d{10}"))) {
            return AppHttp.reply(1102, "Choose an amount and enter a mobile number", null);
        }
        if (("1".equals(type) || "3".equals(type)) && Integer.parseInt(amount) < 10) {
            return AppHttp.reply(1103, "Exchange at least 10 yuan", null);
        }
        if ("1".equals(type) && (isBlank(request.get("account")) || isBlank(request.get("name")))) {
            return AppHttp.reply(1104, "Enter the Alipay account and its holder's name", null);
        }
        if (!Arrays.asList("1", "2", "3").contains(type)) {
            return AppHttp.reply(1105, "Unknown exchange", null);
        }
        JSONObject points = incomeOf(userId);
        long cost = Long.parseLong(amount) * 100;
        if (points.getLongValue("awaitCoupons") < cost) {
            return AppHttp.reply(1106, "Your income is not enough for this exchange", null);
        }
        points.put("awaitCoupons", points.getLongValue("awaitCoupons") - cost);
        points.put("wereCoupons", points.getLongValue("wereCoupons") + cost);
        JSONObject record = new JSONObject();
        record.put("subject", new String[]{"", "Alipay", "Phone credit", "WeChat red packet"}[Integer.parseInt(type)]);
        record.put("totalFee", Integer.parseInt(amount));
        record.put("createTime", now());
        record.put("exchangeType", Integer.parseInt(type));
        record.put("auditStatus", 0);
        record.put("userId", Long.parseLong(userId));
        record.put("phoneMobile", phone);
        record.put("orderNum", "E" + nextId.getAndIncrement());
        listOf(exchanges, userId).add(record);
        return AppHttp.reply(200, "Exchange submitted; it is paid out after review", baseInfo(userId));
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The member's benefit that can still be taken: the one at index, or (index -1) the first. */
    JSONObject availableFee(String userId, int index) {
        List<JSONObject> fees = listOf(vipFees, userId);
        for (int i = 0; i < fees.size(); i++) {
            if ((index < 0 || index == i) && fees.get(i).getIntValue("status") == 1) {
                return fees.get(i);
            }
        }
        return null;
    }

    JSONObject takeFee(String userId, String phone, int index) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return AppHttp.reply(1111, "Enter a mobile number", null);
        }
        JSONObject fee = availableFee(userId, index);
        if (fee == null) {
            return AppHttp.reply(1112, "No phone credit to take", null);
        }
        fee.put("exchangeNum", fee.getIntValue("exchangeNum") + 1);
        if (fee.getIntValue("exchangeNum") >= fee.getIntValue("months")) {
            fee.put("status", 2);
        }
        JSONObject taken = new JSONObject();
        taken.put("createTime", now());
        taken.put("feeOneMoney", fee.getIntValue("feeOneMoney"));
        listOf(vipFeeHistory, userId).add(taken);
        return AppHttp.reply(200, "Phone credit of " + fee.getIntValue("feeOneMoney") + " yuan is on its way to " + phone, taken);
    }

    /** Adds (depositId 0) or changes one of the member's deposit messages; each is reviewed again. */
    public JSONObject saveDeposit(String userId, Map<String, String> request) {
        List<JSONObject> list = listOf(deposits, userId);
        String id = request.get("depositId");
        JSONObject msg = null;
        for (JSONObject old : list) {
            if (String.valueOf(old.get("id")).equals(id)) {
                msg = old;
            }
        }
        if (msg == null && !"0".equals(id)) {
            return AppHttp.reply(1302, "No such message", null);
        }
        if (msg == null && list.size() >= 5) {
            return AppHttp.reply(1301, "You have five messages already", null);
        }
        String type = request.get("msgType");
        if (!Arrays.asList("1001", "5001", "5003", "5006").contains(type)
                || ("1001".equals(type) && isBlank(request.get("content")))
                || (("5001".equals(type) || "5003".equals(type)) && isBlank(request.get("url")))) {
            return AppHttp.reply(1303, "The message is empty", null);
        }
        if ("5006".equals(type) && check(userId).getIntValue("headStatus") != 1) {
            return AppHttp.reply(1304, "A gift request needs an approved avatar", null);
        }
        if (msg == null) {
            msg = new JSONObject();
            msg.put("id", nextId.getAndIncrement());
            list.add(msg);
        }
        msg.put("type", type);
        msg.put("status", 2);
        for (String field : new String[]{"content", "url", "timelength", "presentCode"}) {
            msg.put(field, request.get(field));
        }
        return AppHttp.reply(200, "Saved; it greets new contacts once approved", msg);
    }

    List<JSONObject> giftRecords(String userId, String mine, String other) {
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (JSONObject gift : gifts) {
            if (userId.equals(gift.get(mine))) {
                JSONObject record = new JSONObject();
                Map<String, Object> member = server.users.get(String.valueOf(gift.get(other)));
                record.put("nickName", member == null ? "" : member.get("nickName"));
                for (JSONObject item : catalogue) {
                    if (item.getIntValue("code") == gift.getIntValue("presentCode")) {
                        record.put("name", item.get("name"));
                        record.put("imgUrl", item.get("imgUrl"));
                    }
                }
                record.put("count", gift.get("count"));
                record.put("createTime", gift.get("createTime"));
                records.add(0, record);
            }
        }
        return records;
    }
}
