/*
 * Receives WeChat SDK callbacks and turns an authorization response into a login step. On creation
 * and on each new intent, the intent goes to the IWXAPI, which calls back onResp on this activity.
 * Error codes -4 and -2 close the activity and dismiss the WeChatLogin progress dialog. Code 0
 * reads the auth code, dismisses the dialog and passes the code to WeChatLogin to request an
 * access token. onReq does nothing.
 */
package com.renvefen.braberio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.braberio.R;
import com.renvefen.braberio.thirdlogin.WeChatLogin;
import com.logging.config.DebugLog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


	private IWXAPI wxApi;
	private String wxCode;//用于换取：access_token
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		switch (resp.errCode) {
            case -4:
            {
                finish();
                WeChatLogin.getInstance().dismissProgressDialog();
                DebugLog.info("WXEntryActivity", "微信登陆失败");
            }
						break;
            case -2:
            {
                finish();
                WeChatLogin.getInstance().dismissProgressDialog();
                DebugLog.info("WXEntryActivity", "取消授权");
            }
						break;
            case 0:
            {//这种是要授权登陆情况

                // The cast assumes every response reaching case 0 is a SendAuth.Resp; any other type throws
                // ClassCastException here.
                wxCode = ((SendAuth.Resp) resp).code;
                WeChatLogin.getInstance().dismissProgressDialog();
                WeChatLogin.getInstance().requestAccessToken(wxCode);
                finish();
                DebugLog.info("WXEntryActivity", "授权成功code = " + wxCode);
            }
						break;
            // Any other error code only leaves the switch, so the activity stays open and the
            // progress dialog stays shown.
            default:
						break;

		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// handleIntent dispatches the intent's request or response to this activity's onReq or
		// onResp.
		wxApi.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// started the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);

	}
}
