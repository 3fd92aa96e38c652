/*
 * Each method sends member requests and passes each successful, non-empty body straight to the
 * DiamondView; nothing is kept in the presenter. loadData sends the balance request and the pack
 * request in one call, and each response is handled on its own. A failed or empty response to one
 * therefore leaves the other's display untouched.
 */
package braberio.renvefen.com.mine.presenter;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.DiamondPack;
import braberio.renvefen.com.httpclient.entity.PayBannerEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.DiamonNumRsp;
import braberio.renvefen.com.httpclient.responseentity.DiamondPackRsp;
import braberio.renvefen.com.httpclient.responseentity.PayBannerRsp;

/**
 * The diamond screen's data: the member's balance and the packs on sale (loadData), the pay
 * page's banners (loadBanners).
 */
public class DiamondPresenter extends BaseController {

    public interface DiamondView {
        void showDiamondCount(long diamondNum);

        void showDiamondPacks(List<DiamondPack> list);

        void showBanners(ArrayList<PayBannerEntity> banners);
    }

    /**
     * Read when each response arrives. A view swapped in with setCallback therefore also receives
     * answers to requests sent before the swap.
     */
    private DiamondView view;

    public DiamondPresenter(DiamondView view) {
        this.view = view;
    }

    public void setCallback(DiamondView view) {
        this.view = view;
    }

    public void loadData() {
        sendRequest(MemberRequest.post("diamond_num"), new JsonResponseCallback<DiamonNumRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(DiamonNumRsp response, int id) {
                if (response.isSucc() && response.getBody() != null) {
                    // Only the summed diamond count is taken from the balance body.
                    view.showDiamondCount(response.getBody().getSumDiamondsNum());
                }
            }
        });
        sendRequest(MemberRequest.post("diamond_packs"), new JsonResponseCallback<DiamondPackRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(DiamondPackRsp response, int id) {
                // The pack list is handed over as the body gives it, with no sorting or filtering.
                if (response.isSucc() && response.getBody() != null) {
                    view.showDiamondPacks(response.getBody());
                }
            }
        });
    }

    public void loadBanners() {
        sendRequest(MemberRequest.post("pay_banner"), new JsonResponseCallback<PayBannerRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(PayBannerRsp response, int id) {
                // A failed response or empty body calls nothing on the view.
                if (response.isSucc() && response.getBody() != null) {
                    view.showBanners(response.getBody());
                }
            }
        });
    }
}
