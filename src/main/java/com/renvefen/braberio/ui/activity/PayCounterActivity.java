/*
 * Checkout screen. It finds the order title and amount, the promotion and payment check boxes and
 * layouts, the terms and promotion-info layouts and the pay-mode list, then creates
 * PayCounterPresenterImpl and calls initialize. The empty and error hooks both call loadPayType to
 * fetch payment types again. Results from a started activity are read in onActivityResult and
 * turned into a Message handed to the handler on the PayController singleton.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.paylibrary.synthesizepay.sign.PayController;
import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PayCounterPresenter;
import com.renvefen.braberio.presenter.impl.PayCounterPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 * 收银台
 */
public class PayCounterActivity extends BaseTitleBarActivity{
    private PayCounterPresenter presenter;
    public TextView orderTitleText;
    public TextView orderAmountText;
    public CheckBox promoCheckBox;
    public CheckBox aliPayCheckBox;
    public CheckBox weixinCheckBox;
    public Button payButton;
    public View promotionsLayout,aliPayLayout,weixinLayout;//优惠 阿里 微信
    public RelativeLayout  clauseLayout,promotionInfoLayout;   //条约  优惠
    public TextView text6Text;

    public RelativeLayout unionPayLayout,jianfeiLayout;  //银联 简付
    public TextView text3Text,textToText;
    public ListView payModeList;
    @Override
    public void initTitleBarData() {
        orderTitleText=(TextView)findViewById(R.id.text1);
        orderAmountText=(TextView)findViewById(R.id.text4);
        promoCheckBox=(CheckBox)findViewById(R.id.checkbox1);
        aliPayCheckBox=(CheckBox)findViewById(R.id.checkbox2);
        weixinCheckBox=(CheckBox)findViewById(R.id.checkbox3);
        payButton=(Button)findViewById(R.id.btn_pay);
        // promotionsLayout, aliPayLayout and weixinLayout are declared as View but cast to
        // RelativeLayout, so these ids must be RelativeLayouts in the layout or the cast throws.
        promotionsLayout =(RelativeLayout)findViewById(R.id.pay_promotions);
        aliPayLayout =(RelativeLayout)findViewById(R.id.pay_aliPay);
        weixinLayout =(RelativeLayout)findViewById(R.id.pay_weixin);
        clauseLayout = (RelativeLayout) findViewById(R.id.clause);
        promotionInfoLayout = (RelativeLayout) findViewById(R.id.promotionInformation);
        text6Text =(TextView)findViewById(R.id.text6);

        unionPayLayout =(RelativeLayout)findViewById(R.id.pay_yinlian);
        jianfeiLayout =(RelativeLayout)findViewById(R.id.jianfei_rl);
        text3Text =(TextView)findViewById(R.id.text3);
        textToText =(TextView)findViewById(R.id.text_to);

        payModeList =(ListView)findViewById(R.id.pay_mode_list);
        // The presenter is created only after every view lookup, and initialize runs last.
        presenter=new PayCounterPresenterImpl(this);

        presenter.initialize();

    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public String getLeftTitle() {
        return "收银台";
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_paycounter;
    }

    @Override
    public void setOnEmptyListener() {
        presenter.loadPayType();
    }

    @Override
    public void setOnErrorListener() {
        presenter.loadPayType();
    }

    /**
     * [ onActivityResult  银联]
     * @param  data:返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null Intent ends here, and no message reaches the handler.
        if(data==null){
            return;
        }
        // Reads the response code, error code and response message extras.
        String str = data.getExtras().getString("respCode");
        String str2 = data.getExtras().getString("errorCode");
        String str3 = data.getExtras().getString("respMsg");

        StringBuilder tipMsg = new StringBuilder();
        // The message is obtained from the PayController handler, so it is tied to that handler.
        Message msg = PayController.getInstance().handler.obtainMessage();

        // The checks map response codes to msg.what: 00 (success) gives 1, 02 (cancel) gives 2,
        // and 01 (failure) and 03 (unknown) give 0. Any other code, or a null code, leaves what at
        // the value obtainMessage gave, which is 0.
        if (str != null && str.equals("00")) {
            tipMsg.append("交易状态:成功");
            msg.what = 1;
        }

        if ("02".equals(str)) {
            tipMsg.append("交易状态:取消");
            msg.what = 2;
        }

        if ("01".equals(str)) {
            // Failure and unknown both append the error code and reason to tipMsg after the status
            // line.
            tipMsg.append("交易状态:失败")
                    .append("\n").append("错误码:"+str2)
                    .append("原因:"+str3);
            msg.what = 0;
        }

        if ("03".equals(str)) {
            tipMsg.append("交易状态:未知").append("\n")
                    .append("错误码:"+str2)
                    .append("原因:"+str3);
            msg.what = 0;
        }
        // handleMessage is called directly, so the handler code runs at once on this callback's
        // thread instead of being queued.
        PayController.getInstance().handler.handleMessage(msg);
    }

}
