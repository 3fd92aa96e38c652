/*
 * Binds a phone number to the logged-in account with an SMS code. A tap on the code button checks
 * the number, starts a 60-second countdown on the handler and requests a code of type "3". A tap
 * on finish checks the code and sends the bind request through toFinish. onSuccess branches on the
 * event tag; after a successful bind it writes the edited phone into the stored LoginInfo and
 * PersonInfo and shows a dialog that closes the screen. initViewDate must run first because it
 * creates the dialog and attaches the click listeners.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.presenter.BindingPresenter;
import com.renvefen.braberio.ui.activity.BindingPhoneActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;

import java.lang.reflect.Type;

public class BindingPresenterImpl extends BindingPresenter implements View.OnClickListener {

	BindingPhoneActivity mActivity;
	private RemoteRequestApi personIteractor;
	// confirm dialog
	private ConfirmDialog mDialog;
	/**
	 * Seconds left in the countdown, where 60 means idle. onClick starts a countdown only at 60 or
	 * more, so taps while it runs are ignored.
	 */
	int mSendMsgSpace = 60;
	private static final int SENDMSG = 1201;
	private static final int SENDMSG_DELAY = 1000;
	/**
	 * Each SENDMSG message counts down by one and re-posts itself after 1000 ms, showing the
	 * seconds left. A tap posts the first message, 59 shows one second later, and after 60 seconds
	 * the count hits 0, resets to 60 and the label text is restored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SENDMSG:
				mSendMsgSpace--;
				if (mSendMsgSpace == 0) {
					mSendMsgSpace = 60;
					mActivity.smsCodeText.setText(mActivity.getResources().getString(R.string.binding_sendSms));
					// Clears any SENDMSG still queued, so the countdown stops at 0.
					handler.removeMessages(SENDMSG);
				} else {
					handler.sendEmptyMessageDelayed(SENDMSG, SENDMSG_DELAY);
					mActivity.smsCodeText.setText(mSendMsgSpace+"");
				}

				break;
			default:
				break;
			}
		}
	};

	public BindingPresenterImpl(BindingPhoneActivity mActivity) {
		this.mActivity = mActivity;
		personIteractor = new MiscApiImpl();
	}

	@Override
	public void getSmsCode(String phoneNumber, String type) {
		personIteractor.loadPair(phoneNumber, type, this);
	}

	@Override
	public void initViewDate() {
		mDialog = new ConfirmDialog(mActivity, true);
		mActivity.smsCodeText.setOnClickListener(this);
		mActivity.finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.smsCode:
			// Nothing is sent and no countdown starts unless the phone field is non-blank and
			// passes isMobile. A malformed number gets an error set on the field instead.
			if (StringUtils.validText(mActivity.phoneEdit, R.string.phone_null_str)) {// 电话号码不能为空
				if (Validation.isMobile(StringUtils.getEditTextValue(mActivity.phoneEdit))) {
					if (mSendMsgSpace >= 60) {
						handler.sendEmptyMessageDelayed(SENDMSG, SENDMSG_DELAY);
						mActivity.codeEdit.requestFocus();
						getSmsCode(StringUtils.getTextValue(mActivity.phoneEdit), "3");
					}
				} else {
					mActivity.phoneEdit.setError(mActivity.getString(R.string.pls_correct_phone_number));
				}
			}
			break;
		case R.id.finish:
			if (StringUtils.validText(mActivity.codeEdit, R.string.img_code_null)) {// 验证码不能为空
				toFinish();
			}
			break;
		}

	}

	/**
	 * Errors and exceptions are ignored, so a failed code request leaves the countdown running.
	 */
	@Override
	public void onError(AsyncBean asyncBean, int code, String message) {

	}

	@Override
	public void onException(AsyncBean asyncBean, int code, String message) {

	}

	/**
	 * Both tags are checked separately, and each reply is parsed as Result<?> only for its code
	 * and msg.
	 */
	@Override
	public void onSuccess(AsyncBean asyncBean, Object data) {
		// 发送短信
		if (asyncBean.getEvent_tag().equals(ApiParamNames.smsVerificationCode)) {

			Type resultType = new TypeToken<Result<?>>() {
			}.getType();
			Result<?> result = GsonHolder.getGson().fromJson(data.toString(), resultType);
			if (result != null) {
				if (result.code == 200) {
					mActivity.showToast(mActivity.getResources().getString(R.string.sms_send_succ_text));
				} else {
					if (!StringUtils.isBlank(result.msg)) {
						mActivity.showToast(result.msg);
					}
				}
			}
		}

		// 绑定手机号
		if (asyncBean.getEvent_tag().equals(ApiParamNames.bindPhoneNumber)) {

			Type resultType = new TypeToken<Result<?>>() {
			}.getType();
			Result<?> result = GsonHolder.getGson().fromJson(data.toString(), resultType);
			if (result != null) {
				if (result.code == 200) {
					LoginInfo loginInfo = LoginUserInfo.getLogonInfo();
					// The stored user name comes from the phone field as it reads when the reply
					// arrives.
					loginInfo.setUserName(StringUtils.getTextValue(mActivity.phoneEdit));
					LoginUserInfo.saveUser(loginInfo);

					PersonInfo personInfo = LoginUserInfo.getUserInfo();
					personInfo.userinfo.userName = StringUtils.getTextValue(mActivity.phoneEdit);
					LoginUserInfo.setUserInfo(personInfo);

					showDialog();

				} else {
					if (!StringUtils.isBlank(result.msg)) {
						mActivity.showToast(result.msg);
					}
				}
			}
		}
	}

	/**
	 * 提交完成后的dialog
	 */
	public void showDialog() {
		// The dialog exists only after initViewDate. Confirming closes the screen, and cancelling
		// does nothing.
		if (mDialog != null) {
			mDialog.showConfirm(mActivity.getResources().getString(R.string.binding_success_tv),
					new ConfirmDialogListener() {

						@Override
						public void onConfirm() {

							mActivity.finish();
						}

						@Override
						public void onCancel() {

						}
					}, false);
		}
	}

	@Override
	public void toFinish() {
		// Sends the common params with a81 set to the phone and a93 set to the code. a152, p2 and
		// p1 are added only when the login user name, user id or session id are present.
		RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

		params.put("a81", StringUtils.getTextValue(mActivity.phoneEdit));
		if (!StringUtils.isBlank(LoginUserInfo.getUserName())) {
			params.put("a152", LoginUserInfo.getUserName());
		}
		if (!StringUtils.isBlank(LoginUserInfo.getUserId())) {
			params.put("p2", LoginUserInfo.getUserId());
		}
		if (LoginUserInfo.getLogonInfo() != null && !StringUtils.isBlank(LoginUserInfo.getLogonInfo().getSessionId())) {
			params.put("p1", LoginUserInfo.getLogonInfo().getSessionId());
		}
		params.put("a93", StringUtils.getEditTextValue(mActivity.codeEdit));
		personIteractor.uploadParams(params, this);
	}

}
