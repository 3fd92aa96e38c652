/*
 * Shows the bound phone from the logged-in user's info and offers one button that opens
 * BindingPhoneActivity. The phone text is filled once, in initTitleBarData. Unlike most screens in
 * this package, showFull returns true.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/*
 * @ClassName: ReBindingPhoneActivity
 * @Description: 修改绑定手机
 */
public class ReBindingPhoneActivity extends BaseTitleBarActivity implements View.OnClickListener {

	private Button changePhoneButton;

	private TextView phoneText;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_rebinding_phone;
	}

	@Override
	public void initTitleBarData() {
		phoneText = (TextView) findViewById(R.id.binding_phone_text);
		changePhoneButton = (Button) findViewById(R.id.change_phone);
		changePhoneButton.setOnClickListener(this);
		// The userName is shown only when systemName and userName are both non-blank and differ;
		// otherwise phoneText keeps its layout text. Example: systemName "a" and userName "b"
		// shows "b", while two equal names leave the text as it was.
		if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.systemName) && !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.userName) && !LoginUserInfo.getUserInfo().userinfo.systemName.equals(LoginUserInfo.getUserInfo().userinfo.userName)) {
			phoneText.setText(LoginUserInfo.getUserInfo().userinfo.userName);
		}
	}

	@Override
	public int getStatusBarColor() {

		return 0;
	}

	@Override
	public boolean showRightTitle() {

		return false;
	}

	@Override
	public boolean showRightIcon() {

		return false;
	}

	@Override
	public String getLeftTitle() {

		return getResources().getString(R.string.binding_phone);
	}

	@Override
	public String getRightTitle() {

		return null;
	}

	@Override
	public Drawable getRightIconDrawable() {

		return null;
	}

	@Override
	public void onRightTitleClick() {
	}

	@Override
	public void onRightIconClick() {
	}

	@Override
	public void onClick(View v) {
		// Only the change_phone id is handled; clicks from any other view are ignored.
		switch (v.getId()) {
			case R.id.change_phone:
				toNext(BindingPhoneActivity.class);
				break;
		}
	}

	@Override
	protected boolean showTool() {
		return false;
	}

	@Override
	protected boolean showFull() {

		return true;
	}

	@Override
	public void setOnEmptyListener() {
	}

	@Override
	public void setOnErrorListener() {
	}
}
