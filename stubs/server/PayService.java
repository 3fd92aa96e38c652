package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the other version's pay pages.
 * The H5 checkout page h5pay.html (served under any path, e.g. the Yilian /lp-pay-msc/eco/ and
 * XinQi /lp-pay-msc/xq/ result pages) stands for the pay providers' pages, billing services: it
 * takes no payment, and its result field says false. The tree's key pay_result answers the record
 * of an order of the pay counter (PayOrderInfoRsp: tradeStatus 1 when paid); no order is paid here.
 */
class PayService {

    private final AppServer server;

    PayService(AppServer server) {
        this.server = server;
    }

    void addTo(AppHttp http) {
        http.pages.put("h5pay.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Checkout"
                + "</title></head><body><h1>Checkout</h1><p>No payment is taken here.</p>"
                + "<input id=\"result\" type=\"hidden\" value=\"false\"></body></html>");
        TreeApi.add(http, "pay_result", new AppHttp.Service() {
            public JSONObject answer(Map<String, String> request) {
                for (JSONObject order : server.me.orders) {
                    if (String.valueOf(order.get("outTradeNo")).equals(request.get("orderId"))) {
                        JSONObject record = new JSONObject();
                        record.put("orderNum", order.get("outTradeNo"));
                        record.put("payType", String.valueOf(order.get("payType")));
                        record.put("tradeStatus", order.getBooleanValue("paid") ? 1 : 0);
                        return AppHttp.ok(record);
                    }
                }
                return AppHttp.reply(1002, "no such order", null);
            }
        });
    }
}
