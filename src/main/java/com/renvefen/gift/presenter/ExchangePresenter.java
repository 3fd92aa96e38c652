package com.renvefen.gift.presenter;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import braberio.renvefen.com.framework.event.ExchangeSuccessEvent;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.FollowWxRsp;
import braberio.renvefen.com.mine.presenter.MemberRequest;
import com.renvefen.gift.R;
import okhttp3.Call;

/**
 * Exchanges the member's income for phone credit (submitExchange: the chosen sum to the phone
 * number set). The server takes the exchange from his balance or refuses it; a taken exchange
 * shows the new balances and tells the income screens (ExchangeSuccessEvent).
 */
public class ExchangePresenter extends BaseController {

    /** The exchange types the server knows. */
    static final int ZFB = 1, BILL = 2, WX = 3;

    protected final Activity activity;
    protected ExchangeContract.ExchangeCallback callback;
    protected ExchangeBaseInfo baseInfo;
    private String phone;

    public ExchangePresenter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ExchangeContract.ExchangeCallback callback) {
        this.callback = callback;
    }

    public void setBaseInfo(ExchangeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void submitExchange(String billId) {
        // With no sum chosen, the refusal is reported and nothing is sent.
        if (billId == null) {
            callback.showResult(activity.getString(R.string.gift_msg_choose_bill), -1);
            return;
        }
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("phone", phone);
        send(BILL, billId, fields);
    }

    /** Asks the server for an exchange of amount (yuan) of the type, with the type's fields. */
    protected void send(int type, String amount, HashMap<String, String> fields) {
        // MemberRequest's common parameters go in first, so the type's fields, then exchangeType
        // and amount, override any key of the same name.
        HashMap<String, String> params = MemberRequest.params();
        params.putAll(fields);
        params.put("exchangeType", String.valueOf(type));
        params.put("amount", amount);
        sendRequest(MemberRequest.post("exchange_submit", params), new JsonResponseCallback<FollowWxRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(FollowWxRsp response, int id) {
                // A success flag without a body counts as refused, so baseInfo is only replaced
                // from a real body.
                if (response.isSucc() && response.getBody() != null) {
                    baseInfo = response.getBody();
                    // The balances show before the message. The event goes out last, once baseInfo
                    // holds the new values.
                    callback.showBalances(baseInfo.getAwaitMoney(), baseInfo.getTodayAwaitMoney(), baseInfo.getAwaitCoupons());
                    callback.showResult(response.getMsg(), 0);
                    EventBus.getDefault().post(new ExchangeSuccessEvent());
                } else {
                    callback.showResult(response.getMsg(), -1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure shows the generic network message, never the server's.
                callback.showResult(activity.getString(com.renvefen.braberio.R.string.networke_no), -1);
            }
        });
    }
}
