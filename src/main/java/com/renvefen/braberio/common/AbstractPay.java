/*
 * Starts a payment through one of two payment classes, chosen by payType, and routes the outcome
 * to the caller's SimplePayResult. getInstance lazily builds the singleton together with the
 * static SyntonyHandler. The handler turns SDK_PAY_* messages into calls on whichever
 * SimplePayResult the latest startPay stored. The order number and seller account are written into
 * the shared PayInfo before each payment call.
 */
package com.renvefen.braberio.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renvefen.braberio.alipay.AlipayLogic;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.PayInfo;
import com.renvefen.braberio.wxapi.WeiXxinPay;

/**
 * 根据支付方式发起支付，并通过 SimplePayResult 回调结果
 */
public class AbstractPay {

    private AlipayLogic mAlipaylogic;
    private WeiXxinPay mWeiXxinPay;
    private static AbstractPay mAbstractPay;
    private static PayInfo mPayInfo;
    public static SyntonyHandler mSyntonyHandler;
    public static SimplePayResult mSimplePayResult;

    public static AbstractPay getInstance() {
        if (mAbstractPay == null) {
            mAbstractPay = new AbstractPay();
            // Created only with the first instance, so mSyntonyHandler stays null until
            // getInstance has run. The no-argument Handler binds to the calling thread's Looper,
            // so the first call must come from a thread that has one.
            mSyntonyHandler = new SyntonyHandler();// 用户结果返回的处理
        }
        return mAbstractPay;
    }

    public void startPay(Context context, SimplePayResult simplePayResult, PayInfo payInfo) {
        this.mSimplePayResult = simplePayResult;
        mPayInfo = payInfo;
        // Each call sets a fresh order number on the caller's PayInfo, which the static field
        // keeps by reference.
        mPayInfo.orderNum = OrderUtil.getOutTradeNo();

        // payType "1" passes the fee unchanged to AlipayLogic. "2" passes it to WeiXxinPay after
        // AmountUtils.changeY2F. Any other value starts no payment.
        if ("1".equals(payInfo.payType)) {
            mAlipaylogic = new AlipayLogic(context);
            try {
                // A decode failure is only printed; sellerEmail keeps its earlier value and the
                // payment still starts.
                mPayInfo.sellerEmail = Des3.decode(AlipayLogic.sellerAccount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAlipaylogic.pay(mPayInfo.subject, mPayInfo.detailCodeName,
                    mPayInfo.realTotalFee, mPayInfo.orderNum);
        } else if ("2".equals(payInfo.payType)) {
            mWeiXxinPay = new WeiXxinPay(context);
            try {
                mPayInfo.sellerEmail = Des3.decode("5Gl5UKR0PqU89LpKBrB8iw==");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWeiXxinPay.pay(mPayInfo.subject, mPayInfo.detailCodeName,
                    AmountUtils.changeY2F(mPayInfo.realTotalFee), mPayInfo.orderNum);
        }
    }


    private interface PayResult {
        void onSuccess();

        void onFailure();

        void onCancel();

        void oError(); // 异常
    }

    public static class SyntonyHandler extends Handler {
        public static final int SDK_PAY_LOSE = 0;
        public static final int SDK_PAY_SUCC = 1;
        public static final int SDK_PAY_CANCEL = 2;

        @Override
        public void handleMessage(Message msg) {

            // Unknown codes are ignored, and each case is skipped while no SimplePayResult is
            // stored.
            switch (msg.what) {
                case SDK_PAY_LOSE:
                    if (mSimplePayResult != null) {
                        mSimplePayResult.onFailure();
                    }
                    break;
                case SDK_PAY_SUCC:
                    if (mSimplePayResult != null) {
                        mSimplePayResult.onSuccess();
                    }
                    break;
                case SDK_PAY_CANCEL:
                    if (mSimplePayResult != null) {
                        mSimplePayResult.onCancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class SimplePayResult implements PayResult {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
            // Shows the toast on whatever activity ApplicationEx reports as current; subclasses
            // override these methods to react.
            Toast.makeText(ApplicationEx.getCurrentActivity(), "支付失败", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel() {

        }

        public void oError() {

            Toast.makeText(ApplicationEx.getCurrentActivity(), "支付异常，请稍后重试",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
