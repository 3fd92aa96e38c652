/*
 * Receives WeChat payment results and forwards them to the payment callback registered in
 * PayCallbackManager, along with the pay parameters stored there. The WeChat API object created in
 * onCreate parses each incoming intent and calls onResp, which maps error codes 0, -2 and -1 to
 * the success, cancel and fail callbacks. The activity finishes after every response, whether or
 * not a callback ran.
 */
package com.renvefen.loveyueyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.paylibrary.synthesizepay.manager.PayCallbackManager;

import com.renvefen.braberio.constant.WXConstants;
import com.logging.config.DebugLog;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try{
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
        }catch(Exception e){
            e.printStackTrace();
        }
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResp fills the PayResp from getIntent's extras, so the stored intent must be replaced
        // before handleIntent dispatches.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        DebugLog.log("WXENTRY", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ((PayResp) baseResp).fromBundle(getIntent().getExtras()); // 通知结果都在intent extra中的bundle中
        // The extras of the current intent are loaded into the response first. Nothing is reported
        // unless the type is 5 and a callback is registered; even then only codes 0, -2 and -1
        // reach it, and any other code just finishes.
        if (baseResp.getType() == 5 && PayCallbackManager.getInstance().getPayCallback() != null) { // 获取微信通知
            switch (baseResp.errCode) {
                case -1:
                    DebugLog.log("WXPayEntryActivityresp.errCoderesp" + baseResp.errCode);
                    // Each callback gets the same leading arguments 2, -1.0 and -1 plus the params
                    // saved in PayCallbackManager; only the failure callback adds a message.
                    PayCallbackManager.getInstance().getPayCallback().onPayFail(2, -1.0, -1,
                            PayCallbackManager.getInstance().getPayParams(),
                            "faile");
                    break;
                case -2:
                    DebugLog.log("微信" + "支付" + baseResp.errCode);
                    PayCallbackManager.getInstance().getPayCallback().onPayCancel(2, -1.0, -1, PayCallbackManager.getInstance().getPayParams());
                    break;
                case 0:
                    DebugLog.log("微信" + "支付" + baseResp.errCode);
                    PayCallbackManager.getInstance().getPayCallback().onPaySuccess(2, -1.0, -1, PayCallbackManager.getInstance().getPayParams());
                    break;

            }

        }
        finish();// 无论成功与否，都返回原页面
    }

}
