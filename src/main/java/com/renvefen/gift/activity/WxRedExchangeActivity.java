/*
 * Runs the red-packet exchange screen. It fills the balance labels from an ExchangeBaseInfo extra
 * and puts the minimum amount into the input hint. On submit it gives the raw amount text to
 * WxExchangePresenter, which answers through showBalances and showResult. A separate row opens
 * BillExchangeActivity. Leaving by the title-bar back button or the system back key always returns
 * RESULT_OK with an empty intent.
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
import com.renvefen.gift.presenter.WxExchangePresenter;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;

/**
 * 类描述：微信红包兑换
 */
public class WxRedExchangeActivity extends RenveFenActivity implements View.OnClickListener, ExchangeContract.ExchangeCallback {

    /**
     * Receives this activity as its callback, so its replies come back to showBalances and
     * showResult.
     */
    private WxExchangePresenter presenter;

    public TextView allMoneyText;//累计红包收入
    public TextView todayMoneyText;//当日红包收入
    public TextView allCouponText;//累计积分收入
    public EditText inputEdit;//输入框
    public TextView submitButton;
    public TextView ruleButton;
    public View billRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_red_exchange);
        titleBar.setTitle(getResources().getString(R.string.gift_wx_exchange));
        titleBar.setRightText(getResources().getString(R.string.gift_exchange_record));
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WxRedExchangeActivity.this, ExchangeRecordActivity.class);
                startActivity(intent);
            }
        });
        // Replaces the title bar's back action so that the caller gets a result before the screen
        // closes.
        titleBar.getLeftButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The presenter must exist before loadExchangeInfo, which hands it the base info.
        presenter = new WxExchangePresenter(this);
        presenter.setCallback(this);
        initViews();
        loadExchangeInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_exchange_rule_tv) {//查看提现说明
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl("my_income_rule"));
        } else if (v.getId() == R.id.wx_exchange_submit_tv) {
            // Passes the text unchecked; any checks happen inside the presenter.
            presenter.exchange(inputEdit.getText().toString());
        } else if (v.getId() == R.id.wx_exchange_byBill_rl) {
            // No extras are attached, so BillExchangeActivity finds no ExchangeBaseInfo and leaves
            // its labels at their layout text.
            startActivity(new Intent(WxRedExchangeActivity.this, BillExchangeActivity.class));
        }
    }

    public void loadExchangeInfo() {
        // If the extra is missing, the labels keep their layout text, but the hint below is still
        // set.
        ExchangeBaseInfo baseInfo = getIntent().getParcelableExtra("exchangeBaseInfo");
        if (baseInfo != null) {
            presenter.setBaseInfo(baseInfo);
            // Units come from string resources and are appended to the numbers.
            allCouponText.setText(baseInfo.getAwaitCoupons() + getString(R.string.mine_msg_coupon_point));
            allMoneyText.setText(baseInfo.getAwaitMoney() + getString(R.string.income_company));
            todayMoneyText.setText(baseInfo.getTodayAwaitMoney() + getString(R.string.income_company));
        }
        //输入框提示信息
        String formatHint = getString(R.string.gift_error_exchange_tips_tree, ExchangeConstants.minExchangeAmount);
        inputEdit.setHint(formatHint);
    }

    @Override
    public void showBalances(long allMoney, long todayMoney, long allCoupon) {
        // Empties the input each time new balances arrive.
        inputEdit.setText("");
        allMoneyText.setText(allMoney + getString(R.string.income_company));
        todayMoneyText.setText(todayMoney + getString(R.string.income_company));
        allCouponText.setText(allCoupon + getString(R.string.mine_msg_coupon_point));
    }

    @Override
    public void showResult(String result, int code) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        // Code 0 means success. Confirming then only opens the records, because the input is
        // cleared in showBalances. Other codes show the message without a listener.
        if (code == 0) {//兑换成功
            confirmDialog.showConfirm(result, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(WxRedExchangeActivity.this, ExchangeRecordActivity.class));
                }

                @Override
                public void onCancel() {

                }
            }, false);
            // Only the first button gets a label; the second is passed null.
            confirmDialog.setButtonTexts(getString(R.string.gift_response_dialog_btn), null);
        } else {
            confirmDialog.showConfirm(result, null, false);
            confirmDialog.setButtonTexts(getString(R.string.gift_response_dialog_btn), null);
        }
    }

    private void initViews() {
        allCouponText = (TextView) findViewById(R.id.wx_exchange_allCoupon_tv);
        allMoneyText = (TextView) findViewById(R.id.wx_exchange_allMoney_tv);
        todayMoneyText = (TextView) findViewById(R.id.wx_exchange_todayMoney_tv);

        inputEdit = (EditText) findViewById(R.id.wx_exchange_input_et);
        submitButton = (TextView) findViewById(R.id.wx_exchange_submit_tv);
        ruleButton = (TextView) findViewById(R.id.wx_exchange_rule_tv);
        billRow = findViewById(R.id.wx_exchange_byBill_rl);
        // All three clickable views share onClick, which tells them apart by view id.
        submitButton.setOnClickListener(this);
        billRow.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }
}
