/*
 * Receives WeChat SDK callbacks through its launching intent and turns a SendAuth login response
 * into a broadcast with action com.renvefen.braberio.wechatlogin, limited to this package. Success
 * carries succ=1 and the authorization code, while denial and cancel carry succ=ERR_COMM and no
 * code. Each of these three shows a toast and finishes the activity, and other responses are only
 * logged.
 */
package com.renritec.mobile.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismiss();
		super.onPause();
		// Finishing here ends the activity as soon as it leaves the foreground, including after
		// response codes onResp does not handle, once any loading dialog is dismissed.
		finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {//Resp错误码的定义在com.tencent.mm.sdk.modelbase.BaseResp类中。
		DebugLog.log("WXENTRY", "baseResp:" + baseResp.toString() + " code: " + baseResp.errCode + " erro: " + baseResp.errStr);
		if (baseResp instanceof SendAuth.Resp) {
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					ToastUtils.showToast(this, "授权成功");
					String code = ((SendAuth.Resp) baseResp).code;
					Intent intent = new Intent();
					intent.putExtra("succ" , 1);
					intent.putExtra("code", code);
					intent.setAction("com.renvefen.braberio.wechatlogin");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					finish();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					broadcastLoginFailure();
					ToastUtils.showToast(this, "微信登录失败");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					broadcastLoginFailure();
					ToastUtils.showToast(this, "取消授权");
					finish();
					break;
			}
		}
	}

	private void broadcastLoginFailure() {
		Intent intent = new Intent();
		intent.putExtra("succ" , BaseResp.ErrCode.ERR_COMM);
		intent.setAction("com.renvefen.braberio.wechatlogin");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

}
