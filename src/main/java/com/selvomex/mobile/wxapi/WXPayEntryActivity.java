/*
 * Receives WeChat Pay results and reports them to the callback registered in the PayManager
 * singleton, then closes itself. onCreate and onNewIntent hand the intent to the IWXAPI, which
 * calls onReq or onResp. onResp maps the result code to onSuccess, onCancel or onFail. Each call
 * passes 2, -1.0, -1 and the order info that PayManager holds.
 */
package com.selvomex.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.paylibrary.synthesizepay.manager.PayManager;
import com.renvefen.braberio.R;

import com.logging.config.DebugLog;
import com.renvefen.braberio.constant.WXConstants;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the intent matters because onResp reads getIntent().getExtras() to refill the
        // PayResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        DebugLog.log("WXENTRY", req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response reaching this activity is treated as a PayResp; fromBundle then reloads
        // its fields from the current intent's extras.
        PayResp payResp = (PayResp) resp;
        payResp.fromBundle(getIntent().getExtras());

        // Nothing is reported when the type is not a pay command or no callback is registered, but
        // the activity still finishes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && PayManager.getInstance().getCallback()!=null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    DebugLog.log(getString(R.string.paylibrary_title_wx_pay) + resp.errCode);
                    PayManager.getInstance().getCallback().onSuccess(2,-1.0,-1,PayManager.getInstance().getOrderInfo());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    DebugLog.log(getString(R.string.paylibrary_title_wx_pay) + resp.errCode);
                    PayManager.getInstance().getCallback().onCancel(2,-1.0,-1,PayManager.getInstance().getOrderInfo());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    DebugLog.log("WXPayEntryActivityresp.errCoderesp"+resp.errCode);
                    PayManager.getInstance().getCallback().onFail(2,-1.0,-1,PayManager.getInstance().getOrderInfo(),"faile");
                    break;
                // Any other code, such as ERR_AUTH_DENIED, reports nothing to the callback.
                default:
                    break;
            }
        }

        // The activity closes after every response, whether or not a callback was invoked.
        finish();
    }

}
