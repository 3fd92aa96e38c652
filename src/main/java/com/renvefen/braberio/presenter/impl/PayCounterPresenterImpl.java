/*
 * Runs the payment counter screen. initialize starts the pay-method request, reads the product
 * from the launching intent, computes realTotalFee, fills the order summary views and wires the
 * pay button. onSuccess splits the server's comma-separated method ids into PayMode entries, keeps
 * ids 1 and 2, preselects the first and binds them to the list. A pay tap needs a checked mode and
 * opens a confirmation dialog. That dialog's cancel callback calls startPay, which builds the
 * static Order and hands it to PayManager.
 */
package com.renvefen.braberio.presenter.impl;

import android.app.ProgressDialog;
import android.view.View;

import com.logging.config.DebugLog;
import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.paylibrary.synthesizepay.entity.Order;
import com.renvefen.paylibrary.synthesizepay.sign.AmountUtils;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.HeartbeatApi;
import com.renvefen.braberio.api.impl.PayTypeService;
import com.renvefen.braberio.app.entity.PayInfo;
import braberio.renvefen.com.httpclient.entity.PayMode;
import com.renvefen.entity.http.Result;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.pay.PayManager;
import com.renvefen.braberio.presenter.PayCounterPresenter;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.ui.adpter.PayModeAdapter;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PayCounterPresenterImpl extends PayCounterPresenter implements BaseLoadedListener {
	private HeartbeatApi mPayCounterIteractor;
	VipInfo info;
	PayCounterActivity mActivity;
	public PayModeAdapter mPayTypeAdapter;
	List<PayMode> PayModes;
	/**
	 * Static, so these values are shared by every instance. realTotalFee is rewritten by both
	 * initialize and startPay.
	 */
	public static Order order;
	public static PayInfo payInfo;
	public static String realTotalFee;
	private boolean isShow = false;
	private ProgressDialog mypDialog = null;
	ConfirmDialog mDialog;

	public PayCounterPresenterImpl(PayCounterActivity activity) {
		this.mActivity = activity;
		this.mPayCounterIteractor = new PayTypeService();
	}
	@Override
	public void initialize() {
		// Starts the request first; the pay modes arrive asynchronously in onSuccess, possibly
		// after the views below are filled.
		loadPayType();
		if (mActivity.getIntent() != null) {
			try {
				// A failed read is treated like a missing extra, so the diamond extras below are
				// tried next.
				info = mActivity.getIntent().<VipInfo> getParcelableExtra("PAY_COUNTER_PARCEDATA");
			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			}
			if (info == null && mActivity.getIntent().hasExtra("PAY_COUNTER_CODE")) {
				// A diamond pack (MineDiamondActivity) comes as its price, code and discount.
				info = new VipInfo();
				info.name = mActivity.getString(R.string.mine_title_diamond);
				// Absent extras default to 0 for code, price and discount.
				info.code = mActivity.getIntent().getIntExtra("PAY_COUNTER_CODE", 0);
				info.price = mActivity.getIntent().getDoubleExtra("PAY_COUNTER_PRICE", 0);
				info.discount = mActivity.getIntent().getDoubleExtra("PAY_COUNTER_DISCOUNT", 0);
			}
			if (info != null) {
				if (info.discount > 0) {
					// Discount counts in tenths of the full price: a discount of 8 on a price of
					// 50 gives 50 × 8/10 = 40, rounded to two places.
					realTotalFee = AmountUtils.round(AmountUtils.multiply(info.price, AmountUtils.divide(info.discount, 10, 2)), 2) + "";
				} else {
					realTotalFee = AmountUtils.toPrice(info.price) + "";
				}
				mActivity.orderTitleText.setText(info.name);
				if (!StringUtils.isBlank(info.advance)) {
					mActivity.promotionsLayout.setVisibility(View.VISIBLE);
					mActivity.orderAmountText.setText("送" + info.advance + "个月");
				} else {
					mActivity.promotionsLayout.setVisibility(View.GONE);
				}
				// Only a discount strictly between 0 and 10 gets a label; 0, or 10 and above,
				// hides the promotion block.
				if (info.discount > 0 && info.discount < 10) {
					mActivity.text6Text.setText(info.discount + "折");
				} else {
					mActivity.promotionInfoLayout.setVisibility(View.GONE);
				}
				// Shows the saving when the charged fee is below the price, e.g. 50 − 40 shows
				// "-10.0元".
				if (info.price > 0 && (info.price - Double.parseDouble(realTotalFee) > 0)) {
					mActivity.jianfeiLayout.setVisibility(View.VISIBLE);
					mActivity.text3Text.setText("-" + (info.price - Double.parseDouble(realTotalFee)) + "元");
				} else {
					mActivity.jianfeiLayout.setVisibility(View.GONE);
				}
				// A fee of zero hides the total text instead of showing "0元".
				if (Double.parseDouble(realTotalFee) > 0) {
					mActivity.textToText.setText(realTotalFee + "元");
				} else {
					mActivity.textToText.setVisibility(View.GONE);
				}
			}
		}
        
		// This line also runs when no product was read; realTotalFee then holds whatever an
		// earlier calculation stored.
		mActivity.payButton.setText(StringUtils.format("" + realTotalFee, R.string.pay_btn_text));
		mActivity.payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A null PayModes means no methods have loaded, giving the pay_method toast; a
				// loaded list with nothing checked gives the search_pay_method toast.
				if(PayModes!=null){
					boolean isCheck=false;
					for (PayMode mode : PayModes) {
						if(mode.is_check()){
							isCheck=true;
							break;
						}
					}
					if(isCheck){
						openVip();
					}else{
						mActivity.showToast(mActivity.getString(R.string.search_pay_method));
					}
				}else{
					mActivity.showToast(mActivity.getString(R.string.pay_method));
				}
			}
		});
		mActivity.clauseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
	}
	@Override
	public void loadPayType() {
		mActivity.loadingLayout.showLoading();
		// Passes this presenter as listener; the reply is tagged ApiParamNames.payMethod.
		mPayCounterIteractor.ping(this);
	}
	@Override
	public void onException(AsyncBean asyncBean, int errorCode, String erroMess) {
		mActivity.loadingLayout.showError();
		DebugLog.log(erroMess);
	}
	@Override
	public void onSuccess(AsyncBean asyncBean, Object obj) {
		DebugLog.log(obj.toString());
		if (asyncBean.getEvent_tag().equals(ApiParamNames.payMethod)) {
			Type type = new TypeToken<Result<String>>() {
			}.getType();
			Result<String> result = GsonHolder.getGson().fromJson(obj.toString(), type);
			if (result != null && result.code == 200) {
				if (!StringUtils.isBlank(result.body)) {
					// A body such as "1,2" yields two modes. Every entry must be a plain integer
					// or parseInt throws, and ids other than 1 and 2 are dropped.
					String[] paytypeid = result.body.split(",");
					// The list is created once and reused, so every successful reply appends to
					// the modes already held.
					if (PayModes == null) {
						PayModes = new ArrayList<PayMode>();
					}
					for (String typeid : paytypeid) {
						PayMode mode = new PayMode();
						mode.setPay_mode(Integer.parseInt(typeid));
						if (typeid.equals("1")) {
							mode.setPay_Name("支付宝支付");
							PayModes.add(mode);
						}else if(typeid.equals("2")){
							mode.setPay_Name("微信支付");
							PayModes.add(mode);
						}
					}
					if(PayModes!=null&&PayModes.size()>0){
						// Preselecting the first mode lets a pay tap pass the checked-mode test
						// without any user choice.
						PayModes.get(0).setIs_check(true);
					}
					mPayTypeAdapter = new PayModeAdapter(PayModes,mActivity);
					mActivity.payModeList.setAdapter(mPayTypeAdapter);
					mActivity.loadingLayout.showContent();
				}else{
					// A blank body shows the screen with no adapter, so PayModes can stay null and
					// the pay button reports no method.
					mActivity.loadingLayout.showContent();
				}
			} else {
				mActivity.loadingLayout.showError();
			}

		}
	}
	
	final void startPay() {
		PayMode payMode = null;
		// Takes the first checked mode; with none checked the order gets no pay type.
		for (PayMode mode : PayModes) {
			if (mode.is_check()) {
				payMode = mode;
				break;
			}
		}
		order = new Order();
		if (payMode != null) {
			order.setPayType("" + payMode.getPay_mode());
		}
		// Recomputes the fee with the same formula as initialize.
		if (info.discount > 0) {
			realTotalFee = AmountUtils.round(AmountUtils.multiply(info.price, AmountUtils.divide(info.discount, 10, 2)), 2) + "";
		} else {
			realTotalFee = AmountUtils.toPrice(info.price) + "";
		}
		order.setSid(LoginUserInfo.getSID());
		// Reads the manifest meta-data entry "appi_id" and stores it as text.
		order.setAppId(PhoneUtils.getMetaDataInt(mActivity, "appi_id") + "");
		order.setUserId(LoginUserInfo.getUserId());
		order.setGoodId(info.code + "");
		PayManager.getInstance().pay(order,mActivity,1);
	}
	
	@Override
	public void openVip() {
		// One dialog is reused, and the isShowing check keeps repeated taps from stacking
		// messages.
		if(mDialog==null){
			mDialog = new ConfirmDialog(mActivity, true);
		}
		if(!mDialog.isShowing()){
			mDialog.showMessage(mActivity.getString(R.string.prompt_pay_txt),
					new ConfirmDialogListener() {
						@Override
						public
						void onCancel() {
							// onCancel is the callback that starts payment; onConfirm only closes
							// the dialog.
							mDialog.dismiss();
							startPay();
						}

						@Override
						public
						void onConfirm() {
							mDialog.dismiss();
						}
					}, true);
		}
		// Runs on every call, even when the dialog was already showing.
		mDialog
		.setButtonTexts(mActivity.getString(R.string.register_dialog_clean_text), mActivity.getString(R.string.register_dialog_confirm_text));
	}
	@Override
	public void onError(AsyncBean asyncBean, int errorCode, String erroMess) {
		mActivity.loadingLayout.showError();
		DebugLog.log(erroMess);
	}
	

}
