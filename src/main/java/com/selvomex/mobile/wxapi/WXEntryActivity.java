/*
 * Short-lived activity that hands each incoming intent to an IWXAPI built with the WeChat app id,
 * and that object calls back onReq or onResp. onResp handles only login results: it shows a toast,
 * sends the broadcast described below and finishes. onPause also closes the shared LoadingDialog
 * and finishes, so the activity does not outlive a pause.
 */
package com.selvomex.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.logging.config.DebugLog;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.braberio.constant.WXConstants;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;

/**
 * Receives WeChat login (SendAuth) results and sends them on as a "com.renvefen.braberio.wechatlogin"
 * broadcast. "succ" is 1 with a "code" extra on success and -1 otherwise.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
		// handleIntent parses the WeChat extras and dispatches to onReq or onResp on this handler.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest intent when the activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	protected void onPause() {
		// The loading dialog is closed here, so it goes away even for results that onResp leaves
		// unhandled.
		LoadingDialog.dismiss();
		super.onPause();
		this.finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		DebugLog.log("WXENTRY", "baseResp:"+baseResp.toString()+" code: "+baseResp.errCode+" erro: "+baseResp.errStr);
		// Only SendAuth responses are handled, and only for the three codes below. Any other type
		// or code sends no broadcast and no toast, and leaves finishing to onPause.
		if (baseResp instanceof SendAuth.Resp) {
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					ToastUtils.showToast(WXEntryActivity.this, "授权成功");
					String code = ((SendAuth.Resp) baseResp).code;
					Intent intent = new Intent();
					intent.putExtra("succ", 1);
					intent.putExtra("code", code);
					intent.setAction("com.renvefen.braberio.wechatlogin");
					// setPackage limits the success broadcast, which carries the auth code, to
					// receivers in this app.
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					WXEntryActivity.this.finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					sendLoginFailedBroadcast();
					ToastUtils.showToast(WXEntryActivity.this, "取消授权");
					WXEntryActivity.this.finish();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					sendLoginFailedBroadcast();
					ToastUtils.showToast(WXEntryActivity.this, "微信登录失败");
					WXEntryActivity.this.finish();
					break;
			}
		}
	}
	/**
	 * The failure broadcast carries only succ=-1 and no code extra.
	 */
	private void sendLoginFailedBroadcast(){
		Intent intent = new Intent();
		intent.putExtra("succ", -1);
		intent.setAction("com.renvefen.braberio.wechatlogin");
		sendBroadcast(intent);
	}
}
