/*
 * Receives WeChat pay results through its launching intent and reports them to the callback
 * registered on the PayManager singleton, passing 2, -1, -1 and the current order number. When no
 * callback is registered the result is dropped, and after any handled response the activity
 * finishes.
 */
package com.renritec.mobile.wxapi;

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

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			api = WXAPIFactory.createWXAPI(this, WXConstants.WX_APP_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery, since onResp reads its
		// extras.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		DebugLog.log("WXENTRY", req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {

		String msg;
		((PayResp) resp).fromBundle(getIntent().getExtras());

		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			if (PayManager.getInstance().getCallback() == null){
				finish();
				return;
			}

			// Only error codes 0, -2 and -1 reach the callback; any other code just finishes.
			switch (resp.errCode) {
				case 0:
					msg = getString(R.string.paylibrary_title_wx_pay) + resp.errCode;
					DebugLog.log(msg);
					PayManager.getInstance().getCallback().onPayFailed(2, -1, -1, PayManager.getInstance().getOrderNo());
					break;
				case -2:
					msg = getString(R.string.paylibrary_title_wx_pay) + resp.errCode;
					DebugLog.log(msg);
					PayManager.getInstance().getCallback().onPayResult(2, -1, -1, PayManager.getInstance().getOrderNo());
					break;
				case -1:
					DebugLog.log("WXPayEntryActivity" + "resp.errCoderesp" + resp.errCode);
					PayManager.getInstance().getCallback().onPayFailed(2, -1, -1, PayManager.getInstance().getOrderNo(), "faile");
					break;
			}
		}
		finish();
	}
}
