/*
 * Sends the VIP phone credit exchange. requestExchange checks the typed number and posts it, with
 * the member request's common fields, as exchange_fee. The answer's price, exchange code and
 * detail code show on three lines, or the server's message shows when the exchange fails.
 */
package braberio.renvefen.com.mine.controller;

import java.util.HashMap;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.ExchangeFeeEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.ExchangeFeeReq;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.MemberRequest;
import braberio.renvefen.com.mine.ui.activity.ExchangeFeeActivity;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.util.ToastUtils;

/**
 * Takes the member's VIP phone credit to the number he typed; the server's answer (the credit,
 * its exchange and detail codes) shows in the screen's three lines.
 */
public class ExchangeController extends BaseController {

    private final ExchangeFeeActivity activity;

    public ExchangeController(ExchangeFeeActivity activity) {
        this.activity = activity;
    }

    public void requestExchange() {
        String phone = activity.phoneEdit.getText().toString().trim();
        // A number that fails isMobile shows a toast and sends nothing.
        if (!Validation.isMobile(phone)) {
            ToastUtils.showToast(activity, activity.getString(R.string.pls_correct_phone_number));
            return;
        }
        HashMap<String, String> params = MemberRequest.params();
        params.put("phone", phone);
        // The button stays off while the request is out, so a second tap cannot send another
        // exchange. onResponse turns it back on first, whatever the answer.
        activity.exchangeButton.setEnabled(false);
        sendRequest(MemberRequest.post("exchange_fee", params), new JsonResponseCallback<ExchangeFeeReq>(new JsonResponseHandler()) {
            @Override
            public void onResponse(ExchangeFeeReq response, int id) {
                activity.exchangeButton.setEnabled(true);
                ExchangeFeeEntity fee = response.getBody();
                // Success needs both the success flag and a body; otherwise the server's message
                // shows and the three lines keep their text.
                if (response.isSucc() && fee != null) {
                    activity.info1Text.setText(activity.getString(R.string.mine_exchange_fee_price, fee.exchangePrice));
                    activity.info2Text.setText(activity.getString(R.string.mine_exchange_fee_code, fee.exchangeCode));
                    activity.info3Text.setText(activity.getString(R.string.mine_exchange_fee_detail, fee.exchangeDetailCode));
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }
}
