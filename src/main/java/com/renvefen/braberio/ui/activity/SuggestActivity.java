/*
 * Feedback form that checks two inputs, posts them together with common phone parameters, and
 * handles the reply through its own BaseLoadedListener callbacks. initTitleBarData creates the
 * request API and gives the submit view a SuggestClickListener built with this activity.
 * submitFeedback sends the request with this activity as the listener, so onSuccess, onError and
 * onException receive the outcome. Each of these acts only when the event tag is
 * ApiParamNames.suggest.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

import java.lang.reflect.Type;

/**
 * 意见反馈界面
 *
 */
public class SuggestActivity extends BaseTitleBarActivity implements BaseLoadedListener {
	
	/**
	 * 意见内容
	 */
	private EditText contentEdit;
	
	/**
	 * 联系方式输入框
	 */
	private EditText contactEdit;
	
	/**
	 * 提交按钮
	 */
	private View submitButton;
	
	/**
	 * 反馈请求
	 */
	private RemoteRequestApi feedbackService;

	@Override
	public void onSuccess(AsyncBean bean, Object responseObj) {
		// Other event tags are ignored, and so is a null response.
		if (bean.getEvent_tag().equals(ApiParamNames.suggest)) {
			if (responseObj != null) {
				Type type = new SuggestTypeToken(this).getType();
				// Parses the response's string form with the shared Gson and the type from
				// SuggestTypeToken.
				Result entity = GsonHolder.getGson().fromJson(responseObj.toString(),
						type);
				// Code 200 shows the success toast and closes the form. Any other code shows the
				// server message if it is non-blank; otherwise nothing happens. Example: code 500
				// with an empty msg leaves the screen silent.
				if (entity != null && entity.code == 200) {
					showToast(getString(R.string.upload_success));
					finish();
				} else if (entity != null && !StringUtils.isBlank(entity.msg)) {
					showToast(entity.msg);
				}
			}
		}
	}

	/**
	 * Errors and exceptions for this tag both show the same upload_err toast.
	 */
	@Override
	public void onError(AsyncBean bean, int code, String errorString) {
		if (bean.getEvent_tag().equals(ApiParamNames.suggest)) {
			showToast(getString(R.string.upload_err));
		}
	}

	@Override
	public void onException(AsyncBean bean, int code, String errorString) {
		if (bean.getEvent_tag().equals(ApiParamNames.suggest)) {
			showToast(getString(R.string.upload_err));
		}
	}

	@Override
	public void initTitleBarData() {
		feedbackService = new MiscApiImpl();
		submitButton = findViewById(R.id.button1);
		contentEdit = (EditText) findViewById(R.id.editText1);
		contactEdit = (EditText) findViewById(R.id.editText2);
		submitButton.setOnClickListener(new SuggestClickListener(this));
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_suggest;
	}
	
	/**
	 * 提交反馈意见
	 */
	public void submitFeedback() {
		// Both inputs are trimmed, so text made only of spaces counts as empty.
		final String content = contentEdit.getText().toString().trim();
		final String connect = contactEdit.getText().toString().trim();
		// Content is checked before contact, so with both empty only the content toast shows.
		if (TextUtils.isEmpty(content)) {
			showToast("请填写意见内容!");
			return;
		}
		if (TextUtils.isEmpty(connect)) {
			showToast("请填写联系方式!");
			return;
		}
		// Starts from the common phone map converted into fresh RequestParams, then adds this
		// form's fields.
		RequestParams params = RequestParamsHelper.toRequestParams(
				PhoneUtils.getCommonMapParams(), new RequestParams());
		// Content goes under "a14" and contact under "a81", and "a61" is always "1". App version,
		// phone model and SDK version come from PhoneUtils.
		params.put("a14",content);
		params.put("a61", "1");
		params.put("a2", PhoneUtils.getAppVersionName(mContext));
		params.put("a49", PhoneUtils.getPhoneModel());
		params.put("a68", PhoneUtils.getSDKVersion());
		params.put("a81", connect);
		feedbackService
				.submitParams(params, this);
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

		return getResources().getString(R.string.person_feedback_txt);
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
	protected boolean showTool() {
		return false;
	}

	@Override
	protected boolean showFull() {

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setOnEmptyListener() {
	}

	@Override
	public void setOnErrorListener() {
	}
}
