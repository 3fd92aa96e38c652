/*
 * Starts a payment: it copies order fields into the parameter map, builds the request string with
 * PhoneUtils.getCommonParams, records the pay type on the PayController singleton and runs a
 * PayTask. The activity, dialog and listener go into static fields because PayTask reads them when
 * the reply arrives. A second submit before the first reply overwrites them.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.paylibrary.synthesizepay.entity.Order;

import java.util.HashMap;
import java.util.Map;

public class OrderSubmitter {

    public static Activity activity;
    public static PayListener listener;
    public static ProgressDialog dialog;


    public void submit(Order order, PayListener payListener, Activity activity, ProgressDialog dialog, Map<String,String> map) {

        final PayTask task = new PayTask();

        if (null == map) {
            map = new HashMap<>();
        }

        // A missing order shows a toast and returns before any static state or pay type changes.
        if (null == order) {

            Toast.makeText(activity, "未获取到订单信息", Toast.LENGTH_SHORT).show();
            return;
        }

        map.put("p1", order.getSid());
        map.put("p2", order.getUserId());
        map.put("a130", order.getPayType());
        map.put("a153", order.getGoodId());
        map.put("m16", order.getAppId());

        String param = PhoneUtils.getCommonParams("", map);

        // parseInt throws if the pay type is not numeric. The stored 1 or 2 later picks Alipay or
        // WeChat in PayController.handlePayResponse.
        PayController.getInstance().setPayType(Integer.parseInt(order.getPayType()));

        // These must be set before execute, because onPostExecute reads them on completion.
        OrderSubmitter.activity = activity;
        OrderSubmitter.dialog = dialog;
        OrderSubmitter.listener = payListener;

        task.execute(param.trim());
    }


}
