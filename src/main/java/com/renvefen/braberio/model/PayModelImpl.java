/*
 * Submits a payment order over HTTP, copying each non-empty PayInfo field into the parameter map
 * under its own key. On a reply with code 200 the VipPermissionInfo body goes to the Callback. Any
 * other code shows the server message as a toast on the current activity.
 */
package com.renvefen.braberio.model;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.PayInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PayModelImpl implements PayModel {
    @Override
    public void executeOrderSubmit(PayInfo payInfo, final Callback<VipPermissionInfo> callback) {
        // Each field is tested on its own, so the request carries only the keys whose values pass
        // the StringUtils.isEmpty check. For example, a PayInfo with only subject and totalFee set
        // sends just a119 and a123.
        Map<String, String> params = new HashMap<String, String>();
        if (!StringUtils.isEmpty(payInfo.subject))
            params.put("a119", payInfo.subject);    //商品名称
        if (!StringUtils.isEmpty(payInfo.sellerId))
            params.put("a121", payInfo.sellerId);


        if (!StringUtils.isEmpty(payInfo.tradeStatus))
            params.put("a122", payInfo.tradeStatus);   //交易状态

        if (!StringUtils.isEmpty(payInfo.totalFee))
            params.put("a123", payInfo.totalFee);      //商品所有费用


        if (!StringUtils.isEmpty(payInfo.sellerEmail))
            params.put("a124", payInfo.sellerEmail);            //商家邮箱


        if (!StringUtils.isEmpty(payInfo.gmtPayment))
            params.put("a125", payInfo.gmtPayment);


        if (!StringUtils.isEmpty(payInfo.price))
            params.put("a126", payInfo.price);             //商品单价


        if (!StringUtils.isEmpty(payInfo.buyerId))
            params.put("a127", payInfo.buyerId);               //买家


        if (!StringUtils.isEmpty(payInfo.discount))
            params.put("a128", payInfo.discount);              //优惠


        if (!StringUtils.isEmpty(payInfo.realTotalFee))
            params.put("a129", payInfo.realTotalFee);           //真实费用


        if (!StringUtils.isEmpty(payInfo.payType))
            params.put("a130", payInfo.payType);               //交易类型


        if (!StringUtils.isEmpty(payInfo.detailCode))
            params.put("a131", payInfo.detailCode);           //商品详情


        if (!StringUtils.isEmpty(payInfo.orderNum))
            params.put("a132", payInfo.orderNum);              //订单ID


        // No onFailure is overridden here, so transport failures are handled only by
        // HttpCallback's own onFailure.
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_115_10_2.service", params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // super.onSuccess runs before parsing, so whatever the base HttpCallback does on
                // success happens first.
                super.onSuccess(content);
                // TypeToken keeps the generic Result<VipPermissionInfo> type, so Gson fills body
                // as a VipPermissionInfo rather than a map.
                Type type = new TypeToken<Result<VipPermissionInfo>>() {
                }.getType();
                Result<VipPermissionInfo> result = GsonHolder.getGson().fromJson(content, type);
                if (result.code == 200) {
                    // The caller gets only the body, not the Result wrapper or its msg.
                    callback.onLoadSuccess(result.body);
                } else {
                    // For a non-200 code the toast is the only visible outcome, and the Callback
                    // receives no call.
                    ApplicationEx.getCurrentActivity().showToast(result.msg);
                }

            }
        });
        httpRequest.execute();
    }
}
