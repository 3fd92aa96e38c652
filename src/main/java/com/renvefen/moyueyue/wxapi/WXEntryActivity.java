/*
 * Receives WeChat login callbacks and turns each authorization result into a toast and a
 * broadcast. onCreate and onNewIntent both pass the launching intent to the WeChat API object,
 * which calls back onReq or onResp on this activity. Only SendAuth responses are acted on. Success
 * broadcasts the authorization code, while denial or cancel broadcasts a failure flag, and each of
 * these paths finishes the activity.
 */
package com.renvefen.moyueyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.braberio.R;

import com.renvefen.braberio.constant.WXConstants;
import com.logging.config.DebugLog;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Created in onCreate with the configured app id; onNewIntent relies on it already being set.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response just delivered to
        // a reused instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onPause() {
        // Clears any loading dialog still showing, then finishes, so the activity does not stay in
        // the back stack once the user leaves it, even when no callback closed it.
        LoadingDialog.dismiss();
        super.onPause();
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugLog.log("WXENTRY","baseResp:"+ baseResp.toString()+" code: "+baseResp.errCode+" erro: "+baseResp.errStr);
        // Other response types are ignored. An auth response whose error code is outside the three
        // cases gets no toast or broadcast, and the activity waits for onPause to close it.
        if (baseResp instanceof SendAuth.Resp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    sendLoginFailedBroadcast();
                    ToastUtils.showToast(WXEntryActivity.this, getString(R.string.paylibray_action_wx_login_fail));
                    finish();
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    sendLoginFailedBroadcast();
                    ToastUtils.showToast(WXEntryActivity.this, getString(R.string.paylibray_action_wx_login_cancel));
                    finish();
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showToast(WXEntryActivity.this, getString(R.string.paylibray_action_wx_login_suc));
                    String code = ((SendAuth.Resp) baseResp).code;
                    Intent intent = new Intent();
                    // Receivers tell success (1) from failure (-1) by succ; code is present only
                    // on the success broadcast.
                    intent.putExtra("succ", 1);
                    intent.putExtra("code", code);
                    intent.setAction("com.renvefen.braberio.wechatlogin");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * 发送登录失败广播
     */
    private void sendLoginFailedBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("succ", -1);
        intent.setAction("com.renvefen.braberio.wechatlogin");
        sendBroadcast(intent);
    }
}
