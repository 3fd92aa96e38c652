/*
 * loadExchangeState keeps the server's check result in state. That result sets the status button
 * text, shows or hides the right text, and decides what exchange does. exchange does nothing at
 * all while state is null, so the check must have come back first. loadStatusList only fills the
 * benefit list, and the rules and feedback actions open screens without any request.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.CheckNewVipExchangeEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.CheckNewVipExchageRsp;
import braberio.renvefen.com.httpclient.responseentity.GetNewVipExchangeStatusRsp;
import braberio.renvefen.com.mine.ui.activity.NewExchangeFeeActivity;
import braberio.renvefen.com.mine.ui.activity.NewExchangeFeeTransitionActivity;
import com.renvefen.braberio.ui.activity.SuggestActivity;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.braberio.web.WebActivity;

/**
 * The VIP phone credit overview: the member's benefits (loadStatusList), whether he can take one
 * now (loadExchangeState), the rules page, feedback (contactUs), and the exchange screen when the
 * server lets him take one.
 */
public class ExchangeFeeTransitionPresenter extends BaseController {

    private final NewExchangeFeeTransitionActivity activity;
    /**
     * The last successful check result. It is null until loadExchangeState succeeds, and a later
     * failed check does not clear it.
     */
    private CheckNewVipExchangeEntity state;

    public ExchangeFeeTransitionPresenter(NewExchangeFeeTransitionActivity activity) {
        this.activity = activity;
    }

    public void loadStatusList() {
        sendRequest(MemberRequest.post("new_vip_exchange_status"), new JsonResponseCallback<GetNewVipExchangeStatusRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(GetNewVipExchangeStatusRsp response, int id) {
                // The body is passed on even when it is null.
                if (response.isSucc()) {
                    activity.showStatus(response.getBody());
                }
            }
        });
    }

    public void loadExchangeState() {
        sendRequest(MemberRequest.post("check_new_vip_exchange"), new JsonResponseCallback<CheckNewVipExchageRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(CheckNewVipExchageRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    state = response.getBody();
                    // The server's status text labels the button, whatever the status is.
                    activity.statusButton.setText(state.getStatusStr());
                    // Status 1 shows the right text and any other value hides it, so a repeated
                    // check can turn it off again.
                    if (state.getStatus() == 1) {
                        activity.showRightText();
                    } else {
                        activity.hideRightText();
                    }
                }
            }
        });
    }

    public void showRules() {
        // The rules page URL is looked up in ApiConfig under vip_exchange_rule.
        WebActivity.loadUrl(activity, ApiConfig.getInstance().getUrl("vip_exchange_rule"));
    }

    public void contactUs() {
        activity.startActivity(new Intent(activity, SuggestActivity.class));
    }

    public void exchange() {
        // Only status 1 opens the exchange screen. Any other status shows its status text as a
        // toast.
        if (state != null && state.getStatus() == 1) {
            activity.startActivity(new Intent(activity, NewExchangeFeeActivity.class));
        } else if (state != null) {
            ToastUtils.showToast(activity, state.getStatusStr());
        }
    }
}
