/*
 * Runs a two-page password reset screen for FindPassActivity. The screen has a phone number and
 * SMS code page, then a new password page. initViewDate inflates both pages and stores their views
 * in the activity's fields, then attaches listeners, so those lookups must happen first. The
 * intent extra "JOIN_FINDPWD" picks the mode, and the mode picks which MiscApiImpl call submits
 * the form. Server replies come back through onSuccess, onError and onException, which branch on
 * the event tag. A successful reset starts a login whose reply is handled by the same callbacks. A
 * Handler counts down 60 seconds between SMS code requests.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.presenter.FindPassPresenter;
import com.renvefen.braberio.ui.activity.FindPassActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;

import java.lang.reflect.Type;

/**
 * Acts as both the presenter and the click listener for the stepOneView, nextButton and
 * submitButton views, so onClick branches on the view id.
 */
public class FindPassPresenterImpl extends FindPassPresenter  implements View.OnClickListener {


	/**
	 * Holds the screen whose public view fields this presenter assigns and reads.
	 */
	FindPassActivity mActivity;
	/**
	 * Mode in which the submit call omits the stored user id and session id.
	 */
	public static final int TYPE_FIND = 1001;
	public static final int TYPE_UPPASS = 1002;
	/**
	 * Reassigned by initViewDate from the intent, so the default only lasts if the intent is null.
	 */
	private int type = TYPE_FIND;
	private LoginApi loginIteractor;
	private RemoteRequestApi personIteractor;


	public FindPassPresenterImpl(FindPassActivity activity) {
		this.mActivity = activity;
		this.loginIteractor = new UserApiImpl();
		this.personIteractor = new MiscApiImpl();
	}


	/**
	 * initPage must run before initListener, because initListener attaches listeners to views that
	 * initPage assigns.
	 */
	@Override
	public void initViewDate() {
		initPage();
		initListener();

		if(mActivity.getIntent()!=null) {
			// A missing extra reads as false, which selects TYPE_UPPASS.
			boolean isFindPwd = mActivity.getIntent().getBooleanExtra("JOIN_FINDPWD", false);
			if(isFindPwd){
				type = TYPE_FIND;
			}else{
				type = TYPE_UPPASS;
				// Only the TYPE_UPPASS mode updates the title on page change, so position 0 shows
				// "1/2" and position 1 shows "2/2".
				mActivity.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						mActivity.leftTitleText.setText(String.format("重置密码%d/2", position+1));
					}

					@Override
					public void onPageScrolled(int position, float positionOffset,
							int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
			}
		}
	}

	/**
	 * Routes three views to onClick and gives each input field a focus listener that switches the
	 * background of the row containing it.
	 */
	public void initListener(){
		mActivity.stepOneView.setOnClickListener(this);
		mActivity.nextButton.setOnClickListener(this);
		mActivity.submitButton.setOnClickListener(this);

		mActivity.mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Reads hasFocus() from the field itself instead of the callback flag. Both give
				// the same state here.
				if(mActivity.mobileEdit.hasFocus()){
					mActivity.stepTwoView.setBackgroundResource(R.drawable.login_edite_bg_focus);
				}else{
					mActivity.stepTwoView.setBackgroundResource(R.drawable.login_edite_bg_normal);
				}
			}
		});

		mActivity.codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if(mActivity.codeEdit.hasFocus()){
					mActivity.stepThreeView.setBackgroundResource(R.drawable.login_edite_bg_focus);
				}else{
					mActivity.stepThreeView.setBackgroundResource(R.drawable.login_edite_bg_normal);
				}
			}
		});

		mActivity.newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if(mActivity.newPwdEdit.hasFocus()){
					mActivity.stepFourView.setBackgroundResource(R.drawable.login_edite_bg_focus);
				}else{
					mActivity.stepFourView.setBackgroundResource(R.drawable.login_edite_bg_normal);
				}
			}
		});

		mActivity.confirmPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if(mActivity.confirmPwdEdit.hasFocus()){
					mActivity.stepFiveView.setBackgroundResource(R.drawable.login_edite_bg_focus);
				}else{
					mActivity.stepFiveView.setBackgroundResource(R.drawable.login_edite_bg_normal);
				}
			}
		});
	}

	/**
	 * Inflates the pages without a parent, because GenernalPagerAdapter takes the views as they
	 * are.
	 */
	public void initPage() {
		mActivity.pageViews[0] = mActivity.getLayoutInflater().inflate(R.layout.findpass_pager0, null);
		mActivity.pageViews[1] = mActivity.getLayoutInflater().inflate(R.layout.findpass_pager1, null);
		mActivity.pagerAdapter = new GenernalPagerAdapter(mActivity.pageViews);
		mActivity.pager.setAdapter(mActivity.pagerAdapter);
		// Swiping is turned off, so next() is the only way to move from page 0 to page 1.
		mActivity.pager.setNoScroll(true);


		// Both pages reuse the ids editText1 and editText2, so each lookup has to be scoped to its
		// own page view to get the right field.
		mActivity.mobileEdit = (EditText) mActivity.pageViews[0].findViewById(R.id.editText1);
		mActivity.codeEdit = (EditText) mActivity.pageViews[0].findViewById(R.id.editText2);
		mActivity.newPwdEdit = (EditText) mActivity.pageViews[1].findViewById(R.id.editText1);
		mActivity.confirmPwdEdit = (EditText) mActivity.pageViews[1].findViewById(R.id.editText2);

		mActivity.stepOneView = mActivity.pageViews[0].findViewById(R.id.smsCode);
		mActivity.nextButton = (Button) mActivity.pageViews[0].findViewById(R.id.page0_next);
		mActivity.submitButton = (Button) mActivity.pageViews[1].findViewById(R.id.page1_next);

		mActivity.stepTwoView = mActivity.pageViews[0].findViewById(R.id.findpass_item_layout1);
		mActivity.stepThreeView = mActivity.pageViews[0].findViewById(R.id.findpass_item_layout2);
		mActivity.stepFourView = mActivity.pageViews[1].findViewById(R.id.find_pass_item_layout1);
		mActivity.stepFiveView = mActivity.pageViews[1].findViewById(R.id.find_pass_item_layout2);
	}

	/**
	 * Checks that the current page's two fields are filled in, stopping at the first field where
	 * validText returns false. Only then does it call next() for the format checks and submission.
	 */
	@Override
	public void nextStep() {
		int page = mActivity.pager.getCurrentItem();

		if (page == 0) {
			// The expression `!x==true` reads as `!x`, so it returns when validation fails.
			if(!StringUtils.validText(mActivity.mobileEdit,R.string.phone_null_str)==true){
				return;
			}
			if(!StringUtils.validText(mActivity.codeEdit,R.string.img_code_null)==true){
				return;
			}
		}
		if (page == 1) {
			if(!StringUtils.validText(mActivity.newPwdEdit,R.string.pass_null)==true){
				return;
			}
			if(!StringUtils.validText(mActivity.confirmPwdEdit,R.string.re_pass_null)==true){
				return;
			}
		}
		next();
	}

	/**
	 * The page is read once, so after page 0 advances to page 1, the page 1 block does not run
	 * during the same call.
	 */
	private void next() {
		int page = mActivity.pager.getCurrentItem();
		if (page == 0) {

			// A phone number that fails the format check puts an error on the field and keeps the
			// user on page 0.
			if (!Validation.isMobile(StringUtils.getEditTextValue(mActivity.mobileEdit))) {
				mActivity.mobileEdit.setError(mActivity.getString(R.string.pls_correct_phone_number));
				return;
			}

			mActivity.pager.setCurrentItem(page + 1);
			mActivity.submitButton.setText(mActivity.getResources().getString(R.string.finish));
		}

		if (page == 1) {
            // Allows lengths from 6 to 16 inclusive, so a 5-character or a 17-character password
            // only shows a toast.
            String pwdTusswWord = mActivity.newPwdEdit.getText().toString();
            if(TextUtils.isEmpty(pwdTusswWord)){
                mActivity.showToast("请输入密码");
            }else{
                if(pwdTusswWord.length()<6 ||pwdTusswWord.length()>16){
                    mActivity.showToast("请输入6-16位密码");
                }else {
                    // The confirmation must match the new password. Because of this check, both
                    // a56 and a115 below can take the new password's text.
                    if (!StringUtils.validTexteEqually(mActivity.newPwdEdit,mActivity.confirmPwdEdit,mActivity.getResources().getString(R.string.inconformity))) {
                        return;
                    }


                    // Starts from the shared request parameters, and then each mode adds its own
                    // fields.
                    RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                    //修改密码
                    if (type == TYPE_UPPASS) {
                        //手机号
                        params.put("a81", StringUtils.getTextValue(mActivity.mobileEdit));
                        //密码
                        params.put("a56", StringUtils.getTextValue(mActivity.newPwdEdit));
                        //确认密码
                        params.put("a115", StringUtils.getTextValue(mActivity.newPwdEdit));
                        // 手机验证码
                        params.put("a93", StringUtils.getTextValue(mActivity.codeEdit));
                        // The user id and session id are added only when they are present, so a
                        // user who is not logged in sends the four form fields alone.
                        if (!StringUtils.isBlank(LoginUserInfo.getUserId())) {
                            params.put("p2", LoginUserInfo.getUserId());
                        }
                        if (LoginUserInfo.getLogonInfo() != null && !StringUtils.isBlank(LoginUserInfo.getLogonInfo().getSessionId())) {
                            params.put("p1", LoginUserInfo.getLogonInfo().getSessionId());
                        }

                        personIteractor.queryParams(params, this);
                    }


					//加入-找回密码
					if(type==TYPE_FIND) {
						//手机号
						params.put("a81", StringUtils.getTextValue(mActivity.mobileEdit));
						//密码
						params.put("a56", StringUtils.getTextValue(mActivity.newPwdEdit));
						//确认密码
						params.put("a115", StringUtils.getTextValue(mActivity.newPwdEdit));
						// 手机验证码
						params.put("a93", StringUtils.getTextValue(mActivity.codeEdit));

						// TYPE_FIND sends the same four form fields with no user id or session id.
						personIteractor.searchParams(params, this);
					}
                }
            }

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.smsCode://获取短信
				if(!StringUtils.validText(mActivity.mobileEdit,R.string.phone_null_str)==true){
					return;
				}
				if (!Validation.isMobile(StringUtils.getEditTextValue(mActivity.mobileEdit))) {
					mActivity.mobileEdit.setError(mActivity.getString(R.string.pls_correct_phone_number));
					return;
				}
				// mSendMsgSpace stays at 60 only while no countdown is running, so taps during a
				// countdown send no second request.
				if (mSendMsgSpace>= 60) {
					//短信验证
					mActivity.codeEdit.requestFocus();
					// The first tick arrives after one second, so the label keeps its original
					// text until then.
					handler.sendEmptyMessageDelayed(SENDMSG, SENDMSG_DELAY);

					personIteractor.loadPair(StringUtils.getEditTextValue(mActivity.mobileEdit), "2", this);

				}
				return;
			// Both buttons call nextStep, which chooses its checks from the current pager page.
			case R.id.page0_next:
				nextStep();
				return;
			case R.id.page1_next:
				nextStep();
				return;
		}
	}

	/**倒数计时60s*/
	private static final int SENDMSG_DELAY = 1000; // 倒计时
	private static final int SENDMSG = 1201;
	/**
	 * Seconds left before another code can be requested. The value 60 means idle.
	 */
	int mSendMsgSpace = 60;

	/**
	 * Created without an explicit Looper, so messages run on the thread that built this presenter.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SENDMSG:
					mSendMsgSpace--;
					// Each tick lowers the count and, while it is above zero, sets the label and
					// schedules the next tick. Starting from 60, the first tick shows "59s后重试" and
					// the sixtieth reaches 0, which resets the count to 60 and restores the label.
					if (mSendMsgSpace == 0) {
						mSendMsgSpace = 60;
						((TextView) mActivity.stepOneView).setText(mActivity.getResources().getString(R.string.getsmscode));
						handler.removeMessages(SENDMSG);
					} else {
						handler.sendEmptyMessageDelayed(SENDMSG, SENDMSG_DELAY);
						((TextView) mActivity.stepOneView).setText(mSendMsgSpace + "s后重试");
					}
					break;
			}
		}
	};

	/**
	 * Parses each reply as a Result, where code 200 means success. Any other code shows result.msg
	 * as a toast if it is not blank.
	 */
	@Override
	public void onSuccess(AsyncBean asyncBean, Object data) {
		if (asyncBean.getEvent_tag().equals(ApiParamNames.smsVerificationCode)) {
			// TypeToken keeps the generic type at runtime, so Gson knows to build a Result.
			Type type = new TypeToken<Result<?>>() {
			}.getType();

			Result<?> result = GsonHolder.getGson().fromJson(data.toString(), type);
			if (result != null) {
				if (result.code == 200) {
					mActivity.showToast(mActivity.getResources().getString(R.string.sms_send_succ_text));
				} else {
					if (!StringUtils.isBlank(result.msg)) mActivity.showToast(result.msg);
				}
			}
		}

		//重设系统密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetSystemPassword)) {
			Type type = new TypeToken<Result<?>>() {
			}.getType();

			Result<?> result = GsonHolder.getGson().fromJson(data.toString(), type);
			if (result != null) {
				if (result.code == 200) {
					mActivity.showToast(mActivity.getResources().getString(R.string.up_pass_succ));
					// The login request is sent before finish(). Its reply still arrives in this
					// presenter's customerLogin branch.
					loginIteractor.login(StringUtils.getEditTextValue(mActivity.mobileEdit), StringUtils.getEditTextValue(mActivity.newPwdEdit), this);
					mActivity.finish();
				} else {
					if (!StringUtils.isBlank(result.msg)) mActivity.showToast(result.msg);
				}
			}
		}

		//重置密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetPassword)) {
			Type type = new TypeToken<Result<?>>() {
			}.getType();

			Result<?> result = GsonHolder.getGson().fromJson(data.toString(), type);
			if (result != null) {
				if (result.code == 200) {
					mActivity.showToast(mActivity.getResources().getString(R.string.up_pass_succ));
					loginIteractor.login(StringUtils.getEditTextValue(mActivity.mobileEdit), StringUtils.getEditTextValue(mActivity.newPwdEdit), this);
					mActivity.finish();
				} else {
					if (!StringUtils.isBlank(result.msg)) mActivity.showToast(result.msg);
				}
			}
		}

		//登录
		if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
			Type type = new TypeToken<Result<LoginInfo>>() {
			}.getType();

			Result<LoginInfo> result = GsonHolder.getGson().fromJson(data.toString(), type);
			if (result != null) {
				if (result.code == 200) {
					loginIteractor.loginWithResult(StringUtils.getEditTextValue(mActivity.mobileEdit), StringUtils.getEditTextValue(mActivity.newPwdEdit), result);
					loginIteractor.logout(this);
				} else {
					// The user type is set to LOGOUT only when the failure carries a non-blank
					// message.
					if (!StringUtils.isBlank(result.msg)) {
						mActivity.showToast(result.msg);
						LoginUserInfo.setUserType(UserType.LOGOUT);
					}

				}
			}
		}

		//获取用户信息
		if (asyncBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {

			// Passes the raw response text to the login API without parsing it here.
			loginIteractor.queryLogin(data.toString());
		}

		//查询用户是否已登录
		if (asyncBean.getEvent_tag().equals(ApiParamNames.userAlive)) {
			loginIteractor.sendLoginCode(data.toString());
		}

	}

	/**
	 * Only a failed login changes state, by marking the user as logged out. The reset tags take no
	 * action.
	 */
	@Override
	public void onError(AsyncBean asyncBean, int code, String message) {
		if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
			LoginUserInfo.setUserType(UserType.LOGOUT);
		}
		//重设系统密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetSystemPassword)) {
			//Send Failure
		}
		//重置密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetPassword)) {
			//Send Failure
		}
	}

	/**
	 * Does the same as onError: only the customerLogin tag sets the user type to LOGOUT.
	 */
	@Override
	public void onException(AsyncBean asyncBean, int errCode, String errMsg) {
		if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
			LoginUserInfo.setUserType(UserType.LOGOUT);
		}
		//重设系统密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetSystemPassword)) {
			//Netwrok Failure
		}
		//重置密码
		if (asyncBean.getEvent_tag().equals(ApiParamNames.resetPassword)) {
			//Netwrok Failure
		}
	}

	/**
	 * initViewDate overwrites the mode from the intent, so a value set before initViewDate runs
	 * does not survive.
	 */
	@Override
	public void setType(int type) {
		this.type = type;
	}
}
