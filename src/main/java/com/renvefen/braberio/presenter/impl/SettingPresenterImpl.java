/*
 * Runs the settings screen. initViewDate shows the current version, makes the update row clickable
 * only when stored version data points to a newer build, and then wires the click listeners.
 * onClick routes each row to clearing the cache, the update prompt, the about page or logout.
 * Update decisions compare a stored ignored version, a stored newest version and the installed
 * version code. Logout goes through showDialog, which asks for confirmation first when systemName
 * equals userName.
 */
package com.renvefen.braberio.presenter.impl;

import android.view.View;

import com.logging.config.DebugLog;
import com.renvefen.common.CommonFlags;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.entity.eventbus.MainEntity;
import com.tool.ui.AppManager;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.Version;
import com.renvefen.braberio.common.StorageUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo.OnLogOutListener;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.presenter.SettingPresenter;
import com.renvefen.braberio.ui.activity.BindingPhoneActivity;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.SettingActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialog2;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.ui.widget.ConfirmListener;
import com.renvefen.braberio.update.UpdatePromptDialog;
import com.renvefen.braberio.web.WebActivity;

public class SettingPresenterImpl extends SettingPresenter implements android.view.View.OnClickListener{
	SettingActivity mActivity;
	private ConfirmDialog mDialog;
	private boolean isShow = false;
	
	public SettingPresenterImpl(SettingActivity mActivity){
	    this.mActivity = mActivity;
	}
	
	/**
	 * Kept across calls so an open prompt can be dismissed before a new one is shown.
	 */
	private UpdatePromptDialog UpdatePromptDialog;
    /**
     * 版本更新
     */
	@Override
	public void UpdateApp() {
        
		// Both versions come from shared preferences and are null when nothing is stored.
		Version ignoreVersion = SharedPreferenceUtils.getObject("app_ignore_version", null);
        Version newVersion = SharedPreferenceUtils.getObject("app_new_version", null);

        // With an ignored version stored, both checks below can fire. For example, with installed
        // 5, ignored 6 and new 7, the prompt for 7 is shown and then replaced by one for 6.
        if ( ignoreVersion != null ) {
            if ( newVersion != null ) {

                // 后台有更新的版本
                if ( ignoreVersion.versionCode < newVersion.versionCode ) {
                    // Dismisses any open prompt first, so only one update prompt stays on screen.
                    if ( UpdatePromptDialog != null && UpdatePromptDialog.isShowing() ) {
                        UpdatePromptDialog.dismiss();
                    }

                    UpdatePromptDialog = new UpdatePromptDialog(mActivity);
                    UpdatePromptDialog.setUpdateShowDialogLogin( true, newVersion );
                    UpdatePromptDialog.show();
                }

                // 用户有更新的版本
                if ( ignoreVersion.versionCode > PhoneUtils.getAppVersionCode(mActivity) ) {
                    if ( UpdatePromptDialog != null && UpdatePromptDialog.isShowing() ) {
                        UpdatePromptDialog.dismiss();
                    }

                    UpdatePromptDialog = new UpdatePromptDialog( mActivity );
                    UpdatePromptDialog.setUpdateShowDialogLogin( true, ignoreVersion );
                    UpdatePromptDialog.show();
                }
            }
        } else {
            if ( newVersion != null ) {
                // 有新版本
                if ( newVersion.versionCode > PhoneUtils.getAppVersionCode(mActivity) ) {
                    if ( UpdatePromptDialog != null && UpdatePromptDialog.isShowing() ) {
                        UpdatePromptDialog.dismiss();
                    }

                    UpdatePromptDialog = new UpdatePromptDialog( mActivity );
                    UpdatePromptDialog.setUpdateShowDialogLogin( true, newVersion );
                    UpdatePromptDialog.show();
                }
            }
        }
    
	}

    /**
     * 关于我们
     */
	@Override
	public void aboutMe() {
		String versionName = PhoneUtils.getAppVersionName(mActivity);
		String resolve = UrlKeyResolver.getInstance().resolve(ApiParamNames.aboutMe);
		// The resolved URL is used as a format pattern, with the version name as its one argument.
		resolve = String.format(resolve, versionName);
		WebActivity.loadUrl(mActivity, resolve);
		
    }

    /**
     * 清除缓存
     */
    ConfirmDialog2 promptDialog;
	@Override
	public void clearCache() {
		 // A new dialog is built on each call. The field lets onCancel dismiss it.
		 promptDialog = new ConfirmDialog2(mActivity);
		promptDialog.showMessage(mActivity.getString(R.string.whether_clear_hint), 
				new ConfirmListener() {
			@Override
			public void onConfirm() {
				StorageUtils.cleanCache();
				mActivity.showToast(mActivity.getString(R.string.clearCache_succ));
			}

			@Override
			public void onCancel() {
				promptDialog.dismiss();				
			}
		},true);
    }

    /**
     * 退出登录
     */
	@Override
	public void exitLogin() {
		// The work after logout runs in the listener: a toast, clearing CommonFlags.enabled,
		// closing every activity, then opening the login screen.
		LoginUserInfo.logout(new OnLogOutListener() {
			@Override
			public void onLogout() {
				mActivity.showToast(mActivity.getString(R.string.login_lose));
				MainEntity mainEntity = new MainEntity();
				mainEntity.intentType = 2;
				CommonFlags.enabled = false;
				AppManager.getAppManager().finishAllActivity();//获取所有当前App正在运行的 Activity 并且销毁
				mActivity.toNext(LoginActivity.class);
			}
		});
		
    }
	
	public void initListener(){
	    mActivity.clearCacheLayout.setOnClickListener(this);
	    mActivity.aboutMeLayout.setOnClickListener(this);
	    mActivity.exitLayout.setOnClickListener(this);
	    mActivity.updateAppLayout.setOnClickListener(this);
	}

	@Override
	public void initViewDate() {
		// mDialog is created here, so showDialog needs initViewDate to have run first.
		mDialog = new ConfirmDialog(mActivity,true);
		DebugLog.log("curentVersion", PhoneUtils.getAppVersionName(mActivity));
        mActivity.updateAppText.setText( String.format( mActivity.getString( R.string.setting_cur_version), String.valueOf(PhoneUtils.getAppVersionName(mActivity) ) ));
        // The row stays non-clickable unless one of the checks below finds a newer version.
        mActivity.updateAppLayout.setClickable(false);

        Version ignoreVersion = SharedPreferenceUtils.getObject( "app_ignore_version", null );
        Version newVersion = SharedPreferenceUtils.getObject( "app_new_version", null );
        // Follows the same three comparisons as UpdateApp, so the row is clickable only in the
        // cases where tapping it can show a prompt.
        if ( ignoreVersion != null ) {
            if ( newVersion != null ) {

                // 后台有更新的版本
                if ( ignoreVersion.versionCode < newVersion.versionCode ) {
                    mActivity.updateAppText.setText( mActivity.getString(R.string.find_new_version)+newVersion.versionName );
                    mActivity.updateAppLayout.setClickable( true );
                }

                // 用户有更新的版本
                if ( ignoreVersion.versionCode > PhoneUtils.getAppVersionCode(mActivity) ) {
                    mActivity.updateAppText.setText( mActivity.getString(R.string.canup_version)+newVersion.versionName );
                    mActivity.updateAppLayout.setClickable( true );
                }
            }
        } else {
            int appVersionCode = PhoneUtils.getAppVersionCode(mActivity);
            if ( newVersion != null ) {
                // 有新版本
                if ( newVersion.versionCode > PhoneUtils.getAppVersionCode(mActivity) ) {
                    mActivity.updateAppText.setText( mActivity.getString(R.string.find_new_version)+newVersion.versionName );
                    mActivity.updateAppLayout.setClickable( true );
                }
            }
        }
		initListener();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
        case R.id.clear_cache_rl:
        	clearCache();
            break;
        case R.id.updat_app_rl:
            UpdateApp();
            break;
        case R.id.about_me_rl:
        	aboutMe();
            break;
        case R.id.exit_rl_btn:
            showDialog();
            break;
    }
	}
	
	public void showDialog(){

		// Needs a logged-in user whose systemName and userName are both non-blank and equal. Only
		// then is the warning dialog shown before logout.
		if(LoginUserInfo.getUserInfo() != null
				&& LoginUserInfo.getUserInfo().userinfo!=null
				&& !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.systemName)
				&& !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.userName)
				&& LoginUserInfo.getUserInfo().userinfo.systemName.equals(LoginUserInfo.getUserInfo().userinfo.userName)){

			isShow = true;
		}else{
			isShow = false;
		}

		if(isShow){
			// Confirming logs out, and cancelling opens the phone binding screen instead.
			mDialog.showMessage("您还末绑定手机号，退出登陆后若忘密码，会无法找回哦",new ConfirmDialogListener() {

				@Override
				public void onConfirm() {
					exitLogin();
				}

				@Override
				public void onCancel() {
					mActivity.toNext(BindingPhoneActivity.class);
				}
			}, true);
		}else{
			exitLogin();
		}
	}
}
