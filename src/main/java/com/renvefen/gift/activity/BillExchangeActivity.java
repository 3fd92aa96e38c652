/*
 * Runs the phone-credit exchange screen. It fills the balance labels from an ExchangeBaseInfo
 * extra, lists the exchange options in a three-column grid, and remembers the id of the tapped
 * option. On submit it checks the phone number, then gives the phone and the chosen id to
 * ExchangePresenter. The presenter reports back through showBalances and showResult. A successful
 * result, once confirmed, opens the record list and resets the form.
 */
package com.renvefen.gift.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.gift.R;
import com.renvefen.gift.adapter.BillAdapter;
import com.renvefen.gift.presenter.ExchangeContract;
import com.renvefen.gift.presenter.ExchangePresenter;

import braberio.renvefen.com.utils.KeyboardUtils;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.recyclerview.RecyclerItemClickListener;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;

/**
 * 类描述：话费兑换
 */
public class BillExchangeActivity extends RenveFenActivity implements View.OnClickListener, ExchangeContract.ExchangeCallback {

    private RecyclerView billRecycler;
    private BillAdapter exchangeAdapter;
    /**
     * Receives this activity as its callback, so its replies come back to showBalances and
     * showResult.
     */
    private ExchangePresenter exchangePresenter;

    private TextView allMoneyText;//累计红包收入
    private TextView todayMoneyText;//当日红包收入
    private TextView allCouponText;//累计积分收入
    private EditText phoneEdit;
    /**
     * Stays null until a grid item is tapped, and is reset to null after a confirmed success.
     * Submit passes it on even when it is null.
     */
    private String selectedBillId;//选中的兑换项id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_exchange);
        titleBar.setTitle(R.string.gift_title_bill);
        titleBar.setRightText(getString(R.string.gift_exchange_record));
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillExchangeActivity.this, ExchangeRecordActivity.class);
                startActivity(intent);
            }
        });
        // The presenter must exist before loadExchangeInfo runs, because that method hands it the
        // base info.
        exchangePresenter = new ExchangePresenter(this);
        exchangePresenter.setCallback(this);
        // The views must be bound first, because loadExchangeInfo writes into the balance labels.
        initViews();
        loadExchangeInfo();
    }

    private void initViews() {
        findViewById(R.id.wx_exchange_rule_tv).setOnClickListener(this);
        findViewById(R.id.wx_exchange_submit_tv).setOnClickListener(this);
        allMoneyText = (TextView) findViewById(R.id.wx_exchange_allMoney_tv);
        todayMoneyText = (TextView) findViewById(R.id.wx_exchange_todayMoney_tv);
        allCouponText = (TextView) findViewById(R.id.wx_exchange_allCoupon_tv);
        phoneEdit = (EditText) findViewById(R.id.phone_et);

        billRecycler = (RecyclerView) findViewById(R.id.bill_recycler);
        billRecycler.setLayoutManager(new GridLayoutManager(BillExchangeActivity.this, 3));
        //item的点击监听事件
        billRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the id from the adapter by the tapped position, then lets the adapter mark
                // that view as selected.
                selectedBillId = exchangeAdapter.getBillId(position);
                exchangeAdapter.setSelectedView(view);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // The click listener only reads exchangeAdapter when a tap happens, so creating the
        // adapter after the listener still works.
        exchangeAdapter = new BillAdapter();
        billRecycler.setAdapter(exchangeAdapter);
        // Raises the soft keyboard on the phone field as soon as the screen opens.
        setupPhoneInput();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_exchange_rule_tv) {//查看提现说明
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl("my_income_rule"));
        } else if (v.getId() == R.id.wx_exchange_byBill_tv) {

        } else if (v.getId() == R.id.wx_exchange_submit_tv) {//提交
            // Nothing reaches the presenter unless Validation.isMobile accepts the text. Otherwise
            // only a toast is shown.
            if (Validation.isMobile(phoneEdit.getText().toString())) {
                // The phone is stored on the presenter before submitExchange is called with the
                // selected id.
                exchangePresenter.setPhone(phoneEdit.getText().toString());
                exchangePresenter.submitExchange(selectedBillId);
            } else {
                ToastUtils.showToast(this, this.getString(R.string.pls_correct_phone_number));
            }
        }
    }

    @Override
    public void showBalances(long allMoney, long todayMoney, long allCoupon) {
        // Each long amount is shown with its unit text appended to it.
        allMoneyText.setText(allMoney + "元");
        todayMoneyText.setText(todayMoney + "元");
        allCouponText.setText(allCoupon + "点");
    }

    @Override
    public void showResult(String result, int code) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        // Code 0 means success. Any other code shows the message in a dialog with no listener.
        if (code == 0) {//兑换成功
            confirmDialog.showConfirm(result, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // After opening the record list, clears the phone, the grid highlight and the
                    // selected id, so the next submit needs a fresh choice.
                    startActivity(new Intent(BillExchangeActivity.this, ExchangeRecordActivity.class));
                    phoneEdit.setText("");
                    exchangeAdapter.clearSelection();
                    selectedBillId = null;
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

    public void loadExchangeInfo() {
        // If the extra is missing, the labels keep their layout text and the presenter gets no
        // base info.
        ExchangeBaseInfo exchangeBaseInfo = getIntent().getParcelableExtra("exchangeBaseInfo");
        if (exchangeBaseInfo != null) {
            exchangePresenter.setBaseInfo(exchangeBaseInfo);
            allCouponText.setText(exchangeBaseInfo.getAwaitCoupons() + "点");
            allMoneyText.setText(exchangeBaseInfo.getAwaitMoney() + "元");
            todayMoneyText.setText(exchangeBaseInfo.getTodayAwaitMoney() + "元");
        }
    }

    private void setupPhoneInput() {
        KeyboardUtils.showSoftInput(this, phoneEdit);
    }
}
