/*
 * Each exchange tap first fetches exchange_base_info again and stores it in baseInfo. Only then
 * does it open the matching screen with that data attached, so a screen opens only after a
 * successful fetch and with that fetch's data. checkExchangeState runs the same fetch with type 0,
 * which stores baseInfo but opens no screen. loadIncome is separate and only fills the point
 * texts.
 */
package braberio.renvefen.com.mine.presenter;

import android.content.Intent;

import com.renvefen.gift.activity.BillExchangeActivity;
import com.renvefen.gift.activity.WxRedExchangeActivity;
import com.renvefen.gift.activity.ZFBExchangeActivity;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;
import braberio.renvefen.com.httpclient.entity.IncomeEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.FollowWxRsp;
import braberio.renvefen.com.httpclient.responseentity.IncomeRsp;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.MyIncomeActivity;

/**
 * The income screen's data: the member's points (loadIncome), what he can exchange
 * (checkExchangeState), and the exchange screens: 1 Alipay, 2 phone credit, 3 WeChat red packet,
 * each opened with the exchangeBaseInfo it shows and sends back its result to the income screen.
 */
public class MyIncomePresenter extends BaseController {

    private final MyIncomeActivity activity;
    /**
     * Replaced on each successful fetch. It is null until the first one, and a later failed fetch
     * keeps the old value.
     */
    private ExchangeBaseInfo baseInfo;

    public MyIncomePresenter(MyIncomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the three item titles from string resources, without any request.
     */
    public void initExchangeItems() {
        activity.wxredNameText.setText(R.string.gift_wx_exchange);
        activity.billNameText.setText(R.string.gift_title_bill);
        activity.alipayNameText.setText(R.string.gift_title_zfb);
    }

    public void loadIncome() {
        sendRequest(MemberRequest.post("my_income"), new JsonResponseCallback<IncomeRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(IncomeRsp response, int id) {
                // The body is read before the success check, and both conditions must hold before
                // any text is set.
                IncomeEntity income = response.getBody();
                if (response.isSucc() && income != null) {
                    activity.yesterdayCouponText.setText(String.valueOf(income.getYesterdayCoupons()));
                    activity.allCouponText.setText(String.valueOf(income.getAllCoupons()));
                    // The exchanged and awaiting counts are formatted into their strings rather
                    // than shown as bare numbers.
                    activity.hasExchangeCountText.setText(activity.getString(R.string.mine_income_were_coupons, income.getWereCoupons()));
                    activity.exchangeCountText.setText(activity.getString(R.string.mine_income_await_coupons, income.getAwaitCoupons()));
                }
            }
        });
    }

    public void checkExchangeState() {
        exchange(0);
    }

    /** Opens the exchange screen of the type (0 only loads what can be exchanged). */
    public void exchange(final int type) {
        sendRequest(MemberRequest.post("exchange_base_info"), new JsonResponseCallback<FollowWxRsp>(new JsonResponseHandler()) {
            @Override
            public void onResponse(FollowWxRsp response, int id) {
                // A failed fetch opens nothing and keeps the previous baseInfo.
                if (response.isSucc() && response.getBody() != null) {
                    baseInfo = response.getBody();
                    open(type);
                }
            }
        });
    }

    private void open(int type) {
        // 3, 2 and 1 each pick a screen. 0 and any other value give null, so no screen opens.
        Class<?> screen = type == 3 ? WxRedExchangeActivity.class : type == 2 ? BillExchangeActivity.class
                : type == 1 ? ZFBExchangeActivity.class : null;
        if (screen != null) {
            Intent intent = new Intent(activity, screen);
            intent.putExtra("exchangeBaseInfo", baseInfo);
            // type is also the request code, so results from the three screens come back to the
            // income screen with different codes.
            activity.startActivityForResult(intent, type);
        }
    }
}
