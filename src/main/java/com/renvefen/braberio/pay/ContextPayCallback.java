/*
 * Handles payment results for an order started with a plain Context, taking the same steps as
 * ActivityPayCallback. Each outcome closes the shared progress dialog if it is showing. Success
 * reloads VIP data on the current activity's UI thread and finishes three payment activities, and
 * failure toasts a message looked up through the stored context.
 */
package com.renvefen.braberio.pay;

import android.content.Context;

import com.tool.ui.AppManager;
import com.renvefen.paylibrary.synthesizepay.sign.PayListener;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.toast.UIToast;
import com.renvefen.braberio.ui.activity.MessageMonthActivity;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.ui.activity.VipMonthActivity;

class ContextPayCallback extends PayListener{

	final PayManager payManager;
	final Context context;
	ContextPayCallback(PayManager payManager, Context context) {
		this.payManager = payManager;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();

		// progressDialog is whichever dialog PayManager set last, so if another pay call started
		// since, this closes the newer dialog.
		if(payManager.progressDialog!=null)
			if( payManager.progressDialog.isShowing()){
				payManager.progressDialog.dismiss();
			}
		if(AppManager.getAppManager().currentActivity()!=null){
			AppManager.getAppManager().currentActivity().runOnUiThread(new ContextPayRefresher(this));
		}
		AppManager.getAppManager().finishActivity(PayCounterActivity.class);
		AppManager.getAppManager().finishActivity(VipMonthActivity.class);
		AppManager.getAppManager().finishActivity(MessageMonthActivity.class);

	}
	
	
	
	@Override
	public void onFailure() {
		super.onFailure();
		// The text is resolved through the stored context, then shown through UIToast's
		// application context.
		UIToast.showToastShort(context.getString(R.string.pay_lose_txt));

		if(payManager.progressDialog!=null)
			if( payManager.progressDialog.isShowing()){
				payManager.progressDialog.dismiss();
			}
	}

	@Override
	public void onCancel() {
		super.onCancel();

		if(payManager.progressDialog!=null)
			if( payManager.progressDialog.isShowing()){
				payManager.progressDialog.dismiss();
			}
	}
}
