/*
 * Fills the account screen from the cached login user and sends its taps on to the bind-phone,
 * reset-password, upload-icon and main-tab screens. initViewDate reads the int extra
 * "REGIST_ACTIVITY_DATA" into data, fills the id, phone and password views, shows the go button
 * only when data is non-zero, and attaches the listeners last. The stored data value later decides
 * where toBack leads, while the back icon in onClick reads the extra again for itself.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.presenter.AccountPresenter;
import com.renvefen.braberio.ui.activity.AccountActivity;
import com.renvefen.braberio.ui.activity.BindingPhoneActivity;
import com.renvefen.braberio.ui.activity.FindPassActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.ReBindingPhoneActivity;
import com.renvefen.braberio.ui.activity.UploadIconActivity;

public class AccountPresenterImpl extends AccountPresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Copy of the "REGIST_ACTIVITY_DATA" extra. It stays 0 when there is no intent or the extra is
	 * absent.
	 */
	private int data;

	private AccountActivity mActivity;
	private UserDetails mUserInfo;// 用户信息

	public AccountPresenterImpl(AccountActivity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Refreshes mUserInfo from LoginUserInfo on every call. initViewDate reads the field straight
	 * after calling this, so the call must come first.
	 */
	public UserDetails getmUserInfo() {
		if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
			mUserInfo = LoginUserInfo.getUserInfo().userinfo;
		} else {
			return null;
		}
		return mUserInfo;
	}

	/**
	 * 初始化点击事件
	 *
	 */
	protected void initOnListener() {
		mActivity.resetPwdLayout.setOnClickListener(this);
		mActivity.accountImageCheckBox.setOnCheckedChangeListener(this);
		mActivity.bindPhoneLayout.setOnClickListener(this);
		mActivity.goButton.setOnClickListener(this);
		mActivity.titleBackView.setOnClickListener(this);
	}

	@Override
	public void initViewDate() {
		if (mActivity.getIntent() != null) {
			data = mActivity.getIntent().getIntExtra("REGIST_ACTIVITY_DATA", 0);
		}
		if (getmUserInfo() != null) {
			if (!StringUtils.isBlank(mUserInfo.systemName)) {
				mActivity.accountIdView.setText(mUserInfo.systemName);
			}
			// The phone line appears only when userName is non-blank, differs from systemName and
			// passes isMobile. toBindingPhone repeats this same test to choose between rebinding
			// and first binding.
			if (!StringUtils.isBlank(mUserInfo.systemName) && !StringUtils.isBlank(mUserInfo.userName)
					&& !mUserInfo.systemName.equals(mUserInfo.userName) && Validation.isMobile(mUserInfo.userName)) {
				mActivity.accountPhoneView.setText(mActivity.getString(R.string.binding_phone_show_tv) + mUserInfo.userName
						+ mActivity.getString(R.string.binding_phone_show_tv2));
			}
		}

		// The password is shown in plain text only when it is non-blank and starts with "iu".
		// Otherwise the whole password row is hidden.
		if (!StringUtils.isBlank(LoginUserInfo.getPassword()) && LoginUserInfo.getPassword().startsWith("iu")) {
			mActivity.accountPwdView.setText(LoginUserInfo.getPassword());
		} else {
			mActivity.pwdLayout.setVisibility(View.GONE);
		}

		if (data == 0) {
			mActivity.goButton.setVisibility(View.GONE);
		} else {
			mActivity.goButton.setVisibility(View.VISIBLE);
		}
		initOnListener();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the real password and unchecked shows a fixed seven asterisks, whatever
		// the length. Calling setChecked with the state it already has does not fire the listener
		// again.
		if (isChecked) {
			mActivity.accountImageCheckBox.setBackgroundResource(R.mipmap.show_pwd);
			mActivity.accountImageCheckBox.setChecked(true);
			mActivity.accountPwdView.setText(LoginUserInfo.getPassword());
		} else {
			mActivity.accountImageCheckBox.setBackgroundResource(R.mipmap.dismiss_pwd);
			mActivity.accountPwdView.setText("*******");
			mActivity.accountImageCheckBox.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_binding_phone_rl:
			toBindingPhone();
			break;
		case R.id.reset_pwd_rl:
			toResetPwd();
			break;
		case R.id.go:
			mActivity.toNext(UploadIconActivity.class);
			mActivity.finish();
			break;
		case R.id.title_back_iv:
			// With the extra equal to 1 the back icon opens UploadIconActivity. toBack with data
			// equal to 1 opens MainTabActivity instead, and any other value just finishes.
			if (mActivity.getIntent() != null) {
				int data = mActivity.getIntent().getIntExtra("REGIST_ACTIVITY_DATA", 0);

				if (data == 1) {
					mActivity.toNext(UploadIconActivity.class);
					mActivity.finish();
				} else {
					mActivity.finish();
				}
			}

			break;
		}
	}

	@Override
	public void toBack() {
		if (data == 1) {
			mActivity.toNext(MainTabActivity.class);
			mActivity.finish();
		} else {
			mActivity.finish();
		}
	}

	@Override
	public void toBindingPhone() {

		if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.systemName) && !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.userName)
				&& !LoginUserInfo.getUserInfo().userinfo.systemName.equals(LoginUserInfo.getUserInfo().userinfo.userName)
				&& Validation.isMobile(LoginUserInfo.getUserInfo().userinfo.userName)) {
			// 走更换手机流程
			Bundle bundle = new Bundle();
			// For a rebind, the login user name is passed under "phoneNumber".
			bundle.putString("phoneNumber", LoginUserInfo.getUserName());
			mActivity.toNext(ReBindingPhoneActivity.class, bundle);
		} else {
			// 走绑定流程
			mActivity.toNext(BindingPhoneActivity.class);
		}

	}

	@Override
	public void toResetPwd() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("JOIN_FINDPWD", false);
		mActivity.toNext(FindPassActivity.class, bundle);

	}

}
