/*
 * Income screen showing coupon totals and exchange counts, with rows to exchange income through
 * wxred, bill or zfb. onCreate finds the views, then creates MyIncomePresenter and calls
 * initExchangeItems, loadIncome and checkExchangeState in that order. A row click maps to
 * presenter.exchange with type code 3 for wxred, 2 for bill and 1 for zfb. The wxred and bill rows
 * are first checked against limit flags in AppSession. Income is reloaded when a child activity
 * returns RESULT_OK and whenever an ExchangeSuccessEvent arrives.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.event.ExchangeSuccessEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.MyIncomePresenter;

/**
 * @Description: 我的收益
 */
public class MyIncomeActivity extends RenveFenActivity implements View.OnClickListener {
    private MyIncomePresenter presenter;

    public TextView yesterdayCouponText;
    public TextView allCouponText;
    public TextView hasExchangeCountText;
    public TextView exchangeCountText;

    public View exchangeWxredLayout;
    /**
     * Also looked up directly by id in onCreate to attach its click listener. That is the same
     * view, so either reference works.
     */
    public View couponRightLayout; //兑换规则
    public ImageView couponRightIcon; //兑换规则图标
    public TextView wxredNameText;
    public TextView exchangeWxredText;
    public TextView exchangeBillText;
    public TextView alipayNameText;
    public TextView billNameText;
    public View exchangeBillLayout;
    public View exchangeZfbLayout;
    public LinearLayout exchange2Layout;
    public LinearLayout exchange1Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        titleBar.setTitleText(this.getString(R.string.myProfit_title));
        setupTitleBar();

        yesterdayCouponText = (TextView) findViewById(R.id.income_yesterday_coupon_tv);
        allCouponText = (TextView) findViewById(R.id.income_all_coupon_tv);
        hasExchangeCountText = (TextView) findViewById(R.id.income_has_exchange_count_tv);
        exchangeCountText = (TextView) findViewById(R.id.income_exchange_count_tv);
        exchangeWxredLayout = findViewById(R.id.income_exchange_wxred_ll);
        couponRightIcon = (ImageView) findViewById(R.id.income_coupon_right_iv);
        wxredNameText = (TextView) findViewById(R.id.income_wxred_name_tv);
        couponRightLayout = findViewById(R.id.income_coupon_right_ll);
        exchangeBillLayout = findViewById(R.id.income_exchange_bill_ll);
        exchangeWxredText = (TextView) findViewById(R.id.income_exchange_wxred_tv);
        exchangeBillText = (TextView) findViewById(R.id.income_exchange_bill_tv);
        exchangeZfbLayout = findViewById(R.id.income_exchange_zfb_ll);

        exchange1Layout = (LinearLayout) findViewById(R.id.exchange_1_ll);
        exchange2Layout = (LinearLayout) findViewById(R.id.exchange_2_ll);
        alipayNameText = (TextView) findViewById(R.id.income_alired_name_tv);
        billNameText = (TextView) findViewById(R.id.income_bill_name_tv);


        exchangeBillLayout.setOnClickListener(this);
        // Registers the same view stored in couponRightLayout, found again by its id.
        findViewById(R.id.income_coupon_right_ll).setOnClickListener(this);
        exchangeWxredLayout.setOnClickListener(this);
        exchangeZfbLayout.setOnClickListener(this);

        // Built only after every view field is assigned. The three calls follow in order: exchange
        // items are set up before income is loaded and the exchange state checked.
        presenter = new MyIncomePresenter(this);
        presenter.initExchangeItems();
        presenter.loadIncome();
        presenter.checkExchangeState();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.income_coupon_right_ll) {
            // Opens the web page that ApiConfig holds under the key "my_income_rule".
            WebActivity.loadUrl(MyIncomeActivity.this, ApiConfig.getInstance().getUrl("my_income_rule"));

        } else if (v.getId() == R.id.income_exchange_wxred_ll) {
            // When AppSession reports the wxred exchange as limited, a toast is shown and no
            // exchange is requested.
            if (AppSession.getInstance().isWxExchangeLimited()) {
                ToastUtils.showToast(this, MyIncomeActivity.this.getString(R.string.mine_msg_wx_exchange_tips));
            } else {
                // Type code 3 selects the wxred exchange in the presenter.
                presenter.exchange(3);
            }

        } else if (v.getId() == R.id.income_exchange_bill_ll) {
            // Same gate as the wxred row, using the bill limit flag and its own message.
            if (AppSession.getInstance().isBillExchangeLimited()) {
                ToastUtils.showToast(this, MyIncomeActivity.this.getString(R.string.mine_msg_bill_exchange_tips));
            } else {
                // Type code 2 selects the bill exchange.
                presenter.exchange(2);
            }

        } else if (v.getId() == R.id.income_exchange_zfb_ll) {
            // The zfb row has no limit check and always requests type code 1.
            presenter.exchange(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so any disabled or unclickable state on the
        // wxred row is cleared each time the screen resumes.
        exchangeWxredLayout.setClickable(true);
        exchangeWxredLayout.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity finishing with RESULT_OK reloads the
        // income. Other result codes leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadIncome();
        }
    }


    /**
     * Delivered on the main thread. The event's contents are not read; its arrival alone triggers
     * the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeSuccEvent(ExchangeSuccessEvent event) {
        //兑换成功刷新页面
        presenter.loadIncome();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
