/*
 * Receives WeChat SDK callbacks and forwards payment results to PayController's shared handler.
 * Only responses of type 5 are mapped to a message code: 1 for errCode 0, 2 for -2, and 0 for -1
 * or anything else. The activity then finishes for every response, whether or not it is a payment
 * result.
 */
package com.renvefen.braberio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.paylibrary.synthesizepay.sign.PayController;
import com.renvefen.braberio.R;
import com.logging.config.DebugLog;

/**
 * 微信支付结果回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType()== 5){//微信支付结果回调
			Message message = new Message();
			switch (resp.errCode) {
				case 0:
                    PayController.getInstance();
                    message.what = 1;
					break;
				case -1:
                    PayController.getInstance();
                    message.what = 0;
                    DebugLog.warn("WXPayEntryActivity","resp.errCoderesp"+resp.errCode);
					break;
				case -2:
                    PayController.getInstance();
                    message.what = 2;
					break;
				default:
                    PayController.getInstance();
                    message.what = 0;
					break;

			}
            PayController.getInstance();
            // handleMessage is called directly rather than queued, so the result is processed on
            // this thread before finish() runs.
            PayController.handler.handleMessage(message);
		}

		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// 创建微信api对象
		try {
			wxApi = WXAPIFactory.createWXAPI(this, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		wxApi.handleIntent(getIntent(), this);// 接受微信请求结果
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the response being handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
