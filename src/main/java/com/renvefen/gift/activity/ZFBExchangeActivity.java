/*
 * Runs the exchange screen that has amount, account and name fields. It fills the balance labels
 * from an ExchangeBaseInfo extra and puts the minimum amount into the amount hint. Submit gives
 * the amount text to ZfbExchangePresenter, which answers through showBalances and showResult.
 * After a confirmed success the screen opens the record list and clears all three inputs.
 */
package com.renvefen.gift.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.gift.R;
import com.renvefen.gift.presenter.ExchangeConstants;
import com.renvefen.gift.presenter.ExchangeContract;
import com.renvefen.gift.presenter.ZfbExchangePresenter;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;

/**
 * 类描述：支付宝兑换
 */
public class ZFBExchangeActivity extends RenveFenActivity implements View.OnClickListener, ExchangeContract.ExchangeCallback {

    /**
     * Receives this activity as its callback, so its replies come back to showBalances and
     * showResult.
     */
    private ZfbExchangePresenter presenter;

    /**
     * Bound to the same view id that the red-packet screen uses for its input.
     */
    private EditText amountEdit;         //金额
    public EditText accountEdit;        //支付宝账号
    public EditText nameEdit;           //名字

    public TextView allMoneyText;//累计红包收入
    public TextView todayMoneyText;//当日红包收入
    public TextView allCouponText;//累计积分收入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_exchange);
        titleBar.setTitle(R.string.gift_title_zfb);
        titleBar.setRightText(getResources().getString(R.string.gift_exchange_record));
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZFBExchangeActivity.this, ExchangeRecordActivity.class);
                startActivity(intent);
            }
        });
        // The presenter must exist before loadExchangeInfo, which hands it the base info.
        presenter = new ZfbExchangePresenter(this);
        presenter.setCallback(this);
        // The views are bound before loadExchangeInfo writes into the balance labels.
        initViews();
        loadExchangeInfo();
    }

    private void initViews() {
        allCouponText = (TextView) findViewById(R.id.wx_exchange_allCoupon_tv);
        allMoneyText = (TextView) findViewById(R.id.wx_exchange_allMoney_tv);
        todayMoneyText = (TextView) findViewById(R.id.wx_exchange_todayMoney_tv);

        amountEdit = (EditText) findViewById(R.id.wx_exchange_input_et);
        accountEdit = (EditText) findViewById(R.id.zfb_account_et);
        nameEdit = (EditText) findViewById(R.id.zfb_namme_et);

        //输入框提示信息
        String formatHint = getString(R.string.gift_msg_inputmoney_hint, ExchangeConstants.minExchangeAmount);
        amountEdit.setHint(formatHint);
        // The submit and rule views share onClick, which tells them apart by view id.
        findViewById(R.id.wx_exchange_submit_tv).setOnClickListener(this);
        findViewById(R.id.wx_exchange_rule_tv).setOnClickListener(this);
    }

    private void loadExchangeInfo() {
        // If the extra is missing, the labels keep their layout text and the presenter gets no
        // base info.
        ExchangeBaseInfo exchangeBaseInfo = getIntent().getParcelableExtra("exchangeBaseInfo");
        if (exchangeBaseInfo != null) {
            presenter.setBaseInfo(exchangeBaseInfo);
            // These first values use literal unit text, while showBalances uses string resources.
            allCouponText.setText(exchangeBaseInfo.getAwaitCoupons() + "点");
            allMoneyText.setText(exchangeBaseInfo.getAwaitMoney() + "元");
            todayMoneyText.setText(exchangeBaseInfo.getTodayAwaitMoney() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_exchange_submit_tv) {
            // Only the amount text is passed here, unchecked; any checks happen inside the
            // presenter.
            presenter.exchange(amountEdit.getText().toString());
        } else if (v.getId() == R.id.wx_exchange_rule_tv) {
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl("my_income_rule"));
        }
    }

    @Override
    public void showBalances(long allMoney, long todayMoney, long allCoupon) {
        allMoneyText.setText(allMoney + getString(R.string.income_company));
        todayMoneyText.setText(todayMoney + getString(R.string.income_company));
        allCouponText.setText(allCoupon + getString(R.string.mine_msg_coupon_point));
    }

    @Override
    public void showResult(String result, int code) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        // Code 0 means success. Confirming opens the records and then clears the account, name and
        // amount fields.
        if (code == 0) {//兑换成功
            confirmDialog.showConfirm(result, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(ZFBExchangeActivity.this, ExchangeRecordActivity.class));
                    accountEdit.setText("");
                    nameEdit.setText("");
                    amountEdit.setText("");
                }

                @Override
                public void onCancel() {
                }
            }, false);
            confirmDialog.setButtonTexts(getString(R.string.gift_response_dialog_btn), null);
        } else {
            // Any other code shows the message in a dialog with no listener and a single labelled
            // button.
            confirmDialog.showConfirm(result, null, false);
            confirmDialog.setButtonTexts(getString(R.string.gift_response_dialog_btn), null);
        }
    }
}
