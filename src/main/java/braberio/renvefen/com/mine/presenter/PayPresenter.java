package braberio.renvefen.com.mine.presenter;

import java.util.List;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.PayTypeEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.PayTypeRsp;

/**
 * The pay types of a diamond payment, from the server, for its view.
 */
public class PayPresenter extends BaseController {

    public interface PayView {
        void showPayTypes(List<PayTypeEntity> payTypes);
    }

    private PayView view;

    /**
     * The view is only stored here. The pay types load on setView.
     */
    public PayPresenter(PayView view) {
        this.view = view;
    }

    /** Takes the view and loads the pay types for it. */
    public void setView(PayView view) {
        this.view = view;
        sendRequest(MemberRequest.post("pay_type_list"), new JsonResponseCallback<PayTypeRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(PayTypeRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    // The field is used rather than the parameter, so when setView runs again
                    // before the answer, the view set last gets the pay types.
                    PayPresenter.this.view.showPayTypes(response.getBody());
                }
            }
        });
    }
}
