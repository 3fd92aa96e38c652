/*
 * A ProgressDialog that asks the user to update the app, using a settings layout or a login
 * layout. Callers pass the mode and the Version through setUpdateShowDialogLogin before the first
 * show, because onCreate reads settingMode once to choose the layout, and setMessage fills the
 * texts from the Version. The "update" buttons report the download to statistics and start
 * DownloadService with the version's URL. The "later" buttons dismiss the dialog and notify the
 * SplashPresenter. The "ignore" button stores the Version in shared preferences under
 * "app_ignore_version".
 */
package com.renvefen.braberio.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.statisticsplugin.agent.StatisticsAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.Version;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.SharedPreferenceUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.presenter.SplashPresenter;
import com.renvefen.braberio.update.DownloadService;

/**
 * 自定义更新对话框
 */
public class UpdatePromptDialog extends ProgressDialog implements View.OnClickListener {

	/**
	 * Used for statistics reporting and for reading the installed app version.
	 */
	private	Context mContext;
	private RelativeLayout update_now_relativeLayout1;
	private RelativeLayout cancel_relativeLayout;
	/*登陆时候用的*/
	private RelativeLayout relativeLayout;
	private RelativeLayout whip_round_relativeLayout;
	private RelativeLayout relativeLayout1;
	private TextView message_tv;
	private TextView title,versionTv;
	/*是否是显示设置时候用的*/
	private Boolean settingMode=false;
	/**
	 * Null until setUpdateShowDialogLogin is called; while null, the buttons only log and
	 * setMessage leaves the layout's default texts.
	 */
	private Version mVersion;
    /**
     * Only the presenter constructor sets this; with the other constructors it stays null and the
     * dismiss notification is skipped.
     */
    private SplashPresenter mSplashPresenter;
	public UpdatePromptDialog(Context context, int theme) {
		super(context, theme);
		this.mContext=context;
	}
	public UpdatePromptDialog(Context context) {
		super(context);
		this.mContext=context;
	}
	
	public UpdatePromptDialog(Context context,SplashPresenter presenter){
		super(context);
		this.mContext=context;
        this.mSplashPresenter = presenter;
	}

	/**
	 * Call before the dialog is first shown: onCreate, which builds the views from settingMode and
	 * mVersion, runs once on that first show.
	 */
	public void setUpdateShowDialogLogin(Boolean s,Version version){
		settingMode=s;
		mVersion = version;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// The update button of the login layout (relativeLayout1) and of the settings layout share
		// this branch.
		case R.id.relativeLayout1:
		case R.id.update_now_relativeLayout1:
			if(mVersion != null) {
				//统计版本更新下载
				StatisticsAgent.reportUpdateDownload(mContext, mVersion.versionCode, PhoneUtils.getAppVersionCode(mContext),PhoneUtils.getAppVersionName(mContext));
				Intent intent = new Intent(ApplicationEx.getCurrentActivity(), DownloadService.class);
				intent.putExtra("downurl",mVersion.downUrl);
				ApplicationEx.getCurrentActivity().startService(intent);
			}else{
				LOG.E("mVersion",""+mVersion);
			}
			// The dialog closes whether or not a download was started, and unlike the other
			// branches this one does not call onDialogDismissed.
			dismiss();
			break;
		case R.id.whip_round_relativeLayout:
		case R.id.cancel_relativeLayout:
			/* 稍后再说按钮 */
			dismiss();
            if(mSplashPresenter != null){
                mSplashPresenter.onDialogDismissed();
            }
			break;
		// The ignore button exists only in the login layout.
		case R.id.relativeLayout:
			/* 忽略此版本 */
			if(mVersion != null) {
				SharedPreferenceUtils.setObject("app_ignore_version", mVersion);
            }else{
				LOG.E("mVersion",""+mVersion);
			}
			dismiss();
            if(mSplashPresenter != null){
                mSplashPresenter.onDialogDismissed();
            }
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(settingMode){
			initPromptDialogSetting();
		}else{
			initPromptDialoglogin();
		}
	}

	/**
	 * 从设置界面进入
	 */
	public void initPromptDialogSetting(){
		// The settings layout has only update and cancel buttons, so the ignore and later fields
		// stay null in this mode and their getters return null.
		setContentView(R.layout.diolog_app_update_setting);
		update_now_relativeLayout1 = (RelativeLayout) findViewById(R.id.update_now_relativeLayout1);
		cancel_relativeLayout = (RelativeLayout) findViewById(R.id.cancel_relativeLayout);
		message_tv=(TextView)findViewById(R.id.message_tv);
		versionTv=(TextView)findViewById(R.id.version_number_tv);
		title=(TextView)findViewById(R.id.updata_title_tv);
		update_now_relativeLayout1.setOnClickListener(this);
		cancel_relativeLayout.setOnClickListener(this);

		setMessage();
	}
	/**
	 * 从登陆界面进入
	 */
	public void initPromptDialoglogin(){
		setContentView(R.layout.diolog_app_update_login);
		message_tv=(TextView)findViewById(R.id.message_tv);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		whip_round_relativeLayout = (RelativeLayout) findViewById(R.id.whip_round_relativeLayout);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		title=(TextView)findViewById(R.id.updata_title_tv);
		versionTv=(TextView)findViewById(R.id.version_number_tv);
		relativeLayout1.setOnClickListener(this);
		whip_round_relativeLayout.setOnClickListener(this);
		relativeLayout.setOnClickListener(this);
		setMessage();
	}
	
	/**
	 * Each text is replaced only when its value is non-empty: title goes to message_tv, brief goes
	 * to the title view, and versionName "2.1" is shown as "V2.1".
	 */
	public void setMessage() {
		if(mVersion != null) {
			if (!StringUtils.isEmpty(mVersion.title) && message_tv != null) {
				message_tv.setText(mVersion.title);
			}
			if (!StringUtils.isEmpty(mVersion.versionName))
				versionTv.setText("V" + mVersion.versionName);
			if (!StringUtils.isEmpty(mVersion.brief)) {
				title.setText(mVersion.brief);
			}
		}
	}

	/**
	 * 获取 更新提示框 稍候在说 按钮
	 */
	public RelativeLayout getWhipRelativeLayout() {
		// Null until initPromptDialoglogin has run.
		return whip_round_relativeLayout;
	}
	/**
	 * 获取忽略当前版本 按钮
	 */
	public RelativeLayout getIgnoreRelativeLayout() {
		return relativeLayout;
	}
}
