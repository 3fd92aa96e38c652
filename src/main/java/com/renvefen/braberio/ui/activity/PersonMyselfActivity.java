/*
 * Edits the user's self-description in one text field, with a confirm label as the right title.
 * The presenter, built with this activity, fills the screen through initViewDate after
 * describeEdit is bound. onRightTitleClick decides whether to send the text through alterDescribe.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.renvefen.braberio.R;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.presenter.PersonMyselfPresenter;
import com.renvefen.braberio.presenter.impl.PersonMyselfPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 * @ClassName: PersonMyselfActivity
 */
public class PersonMyselfActivity extends BaseTitleBarActivity {

	public EditText describeEdit;

	private PersonMyselfPresenter myselfPresenter;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_person_myself;
	}

	@Override
	public void initTitleBarData() {
		myselfPresenter = new PersonMyselfPresenterImpl(this);
		describeEdit = (EditText) findViewById(R.id.myself_describe);
		myselfPresenter.initViewDate();
	}

	@Override
	public int getStatusBarColor() {

		return 0;
	}

	@Override
	public boolean showRightTitle() {

		return true;
	}

	@Override
	public boolean showRightIcon() {

		return false;
	}

	@Override
	public String getLeftTitle() {

		return getResources().getString(R.string.user_page_info_text);
	}

	@Override
	public String getRightTitle() {

		return getResources().getString(R.string.register_dialog_confirm_text);
	}

	@Override
	public Drawable getRightIconDrawable() {

		return null;
	}

	@Override
	public void onRightTitleClick() {
		// Blank input does nothing: no toast and no request.
		if (!StringUtils.isBlank(describeEdit.getText().toString())) {
			// Text counts as unchanged only when it exactly matches a non-blank stored
			// description. Example: stored "hi" and typed "hi" shows the toast, while typed "hi "
			// or "hello" is sent. With no login user info or no stored description, any non-blank
			// text is sent.
			if ((LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) && !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.describe) && describeEdit.getText().toString().equals(LoginUserInfo.getUserInfo().userinfo.describe)) {
				showToast("您还未做任何修改~");
			} else {
				myselfPresenter.alterDescribe(describeEdit.getText().toString());
			}
		}
	}

	@Override
	public void onRightIconClick() {
	}

	@Override
	protected boolean showTool() {
		return false;
	}

	@Override
	protected boolean showFull() {

		return false;
	}

	@Override
	public void setOnEmptyListener() {
	}

	@Override
	public void setOnErrorListener() {
	}
}
