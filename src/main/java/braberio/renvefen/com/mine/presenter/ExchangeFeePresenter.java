/*
 * Works directly on NewExchangeFeeActivity, which is both the view and the source of the form
 * input. exchange reads the activity's exchangeStatusEntities and numberEditText and checks both
 * on the device before it posts new_vip_exchange. After a successful exchange, both the status
 * list and the history list are requested again, so the screen shows the state after the change.
 * The two load methods can also be called on their own.
 */
package braberio.renvefen.com.mine.presenter;

import java.util.HashMap;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.NewVipExchangeStatusEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.GetNewVipExchangeHistoryRsp;
import braberio.renvefen.com.httpclient.responseentity.GetNewVipExchangeStatusRsp;
import braberio.renvefen.com.httpclient.responseentity.NewVipExchangeRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.NewExchangeFeeActivity;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.util.ToastUtils;

/**
 * The VIP phone credit screen: the member's phone credit benefits (loadStatusList), the credits
 * he took (loadHistoryList), and a month of the chosen benefit to the number he typed (exchange).
 */
public class ExchangeFeePresenter extends BaseController {

    /**
     * The presenter calls the activity's show methods and reads its public fields.
     */
    private final NewExchangeFeeActivity activity;

    public ExchangeFeePresenter(NewExchangeFeeActivity activity) {
        this.activity = activity;
    }

    public void loadStatusList() {
        sendRequest(MemberRequest.post("new_vip_exchange_status"), new JsonResponseCallback<GetNewVipExchangeStatusRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(GetNewVipExchangeStatusRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    activity.showStatus(response.getBody());
                    // An empty list is still shown, but the right text appears only when at least
                    // one benefit exists.
                    if (!response.getBody().isEmpty()) {
                        activity.showRightText();
                    }
                }
            }
        });
    }

    public void loadHistoryList() {
        sendRequest(MemberRequest.post("new_vip_exchange_history"), new JsonResponseCallback<GetNewVipExchangeHistoryRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(GetNewVipExchangeHistoryRsp response, int id) {
                // Unlike the status list, the body is passed on even when it is null, so
                // showHistory receives whatever the response holds.
                if (response.isSucc()) {
                    activity.showHistory(response.getBody());
                }
            }
        });
    }

    public void exchange() {
        // -1 means nothing is chosen. The loop keeps the last index whose entry is both selected
        // and has status 1. For example, with entries 0 and 2 both selected and at status 1, index
        // 2 is sent.
        int selected = -1;
        if (activity.exchangeStatusEntities != null) {
            for (int i = 0; i < activity.exchangeStatusEntities.size(); i++) {
                NewVipExchangeStatusEntity entity = activity.exchangeStatusEntities.get(i);
                if (entity.isHasSelect() && entity.getStatus() == 1) {
                    selected = i;
                }
            }
        }
        // Trimmed, so spaces around the number do not fail the mobile check.
        String phone = activity.numberEditText.getText().toString().trim();
        // The benefit is checked before the phone number, so with neither set only the
        // no-selection toast appears.
        if (selected < 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.mine_exchange_fee_none));
        } else if (!Validation.isMobile(phone)) {
            ToastUtils.showToast(activity, activity.getString(R.string.pls_correct_phone_number));
        } else {
            HashMap<String, String> params = MemberRequest.params();
            params.put("phone", phone);
            // index is the entry's position in the activity's list, not a field of the entity.
            params.put("index", String.valueOf(selected));
            sendRequest(MemberRequest.post("new_vip_exchange", params), new JsonResponseCallback<NewVipExchangeRsp>(new JsonResponseHandler()) {
                @Override
                public void onResponse(NewVipExchangeRsp response, int id) {
                    // The server's message is shown whether or not the exchange succeeded.
                    ToastUtils.showToast(activity, response.getMsg());
                    if (response.isSucc()) {
                        loadStatusList();
                        loadHistoryList();
                    }
                }
            });
        }
    }
}
