/*
 * Asks the server for the latest app version and shows an update prompt when it should be offered.
 * reqAppVersion sends the request from the current activity's UI thread. Its success callback
 * parses the reply as Result<Version>, saves a newer version under app_new_version, and skips it
 * if it matches the version stored under app_ignore_version. normalUpdate then replaces the shared
 * static dialog with a new, non-cancelable UpdatePromptDialog. Request errors are only logged.
 */
package com.renvefen.braberio.update;

import android.content.Context;
import android.util.Log;

import com.logging.config.DebugLog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.AsyncRequestApi;
import com.renvefen.braberio.api.impl.AsyncRequest;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.Version;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;

import java.lang.reflect.Type;

public class UpApp {

	/**
	 * Kept static so a later prompt can dismiss one that is still showing.
	 */
	public static UpdatePromptDialog UpdatePromptDialog;
	static AsyncRequestApi updateIteractor;

	/**
	 * A showing dialog is dismissed only when a context was passed and the current activity is not
	 * finishing. The new dialog is built on AppManager's current activity, or on
	 * LoadInitApplication's current activity when active is null.
	 */
	static void normalUpdate(final Version mVersion, final Context active){
		// 检测到新版本
		if (AppManager.getAppManager().currentActivity() != null && AppManager.getAppManager().currentActivity() != null) {
			AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
				@Override public void run() {
					try {
						if (UpdatePromptDialog != null&&UpdatePromptDialog.isShowing() ) {
							if(active!=null&&!AppManager.getAppManager().currentActivity().isFinishing()) {
								UpdatePromptDialog.dismiss();
							}
						}
						if(active==null) {
							UpdatePromptDialog = new UpdatePromptDialog(LoadInitApplication.getCurActivity());
						}else {
							UpdatePromptDialog = new UpdatePromptDialog(AppManager.getAppManager().currentActivity());
						}
						UpdatePromptDialog.setCanceledOnTouchOutside(false);
						UpdatePromptDialog.setCancelable(false);
						// forceUpdate 1 passes true, which selects the dialog's settings layout,
						// where the close row is visible only inside SettingActivity. Any other
						// value selects the login layout, which has both ignore and close options.
						if(mVersion.forceUpdate == 1) { // 强制更新窗口
							UpdatePromptDialog.setUpdateShowDialogLogin(true, mVersion);
						}else { // 普通更新窗口
							UpdatePromptDialog.setUpdateShowDialogLogin(false, mVersion);
						}
						UpdatePromptDialog.show();
					}catch (Exception e){
						e.printStackTrace();
					}

				}
			});
		}
	}

	/**
	 * 获取新版本并判断数据合法性，并保存至 SharedPreferenceUtils 下 app_new_version 下
	 * @param active
	 */
	public static void reqAppVersion(final Context active) {

		if (AppManager.getAppManager().currentActivity() != null) {
			AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
				@Override public void run() {

					updateIteractor = new AsyncRequest();
					AsyncBean asyncBean = new AsyncBean();
					asyncBean.setMethod(2);
					asyncBean.setUrl(ServiceUrls.serviceUrl104_10_1);
					asyncBean.setEvent_tag(ApiParamNames.appVersion);
					// The common phone parameters are converted into a fresh RequestParams for
					// this call.
					asyncBean.setParams(RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams()));
					updateIteractor.submitAsync(asyncBean, new BaseLoadedListener() {
						@Override
						public void onError(AsyncBean asyncBean, int errorCode, String errorInfo) {
							Log.e("err", errorInfo);
							DebugLog.error(errorInfo);
						}
						@Override
						public void onException(AsyncBean asyncBean, int errorCode, String errorInfo) {
							Log.e("err", errorInfo);
							DebugLog.error(errorInfo);
						}

						@Override
						public void onSuccess(AsyncBean asyncBean, Object object) {
							try {
								// An empty reply, a non-200 code or a missing body ends the check
								// with no prompt.
								if (object == null || StringUtils.isBlank(object.toString()))
									return;
								Type type = new TypeToken<Result<Version>>() {
								}.getType();
								Result<Version> result = GsonHolder.getGson().fromJson(object.toString(), type);
								if (result == null || result.code != 200)
									return;
								Version newVersion = result.body;
								if (newVersion != null) {
									// Only a versionCode above the installed one is saved and
									// considered. For example, with 10 installed and 12 on the
									// server, version 12 is saved and prompted unless the ignored
									// version also has code 12; an ignored 11 still prompts.
									int localVersionCode = PhoneUtils.getAppVersionCode(active);
									//                            保存新版本数据
									if (newVersion.versionCode > localVersionCode) {
										//获取ignoreVersion去判断是否是忽略的版本
										SharedPreferenceUtils.setObject("app_new_version", newVersion);
										// This is the version the dialog's ignore row stored.
										Version ignoreVersion = (Version) SharedPreferenceUtils.getObject("app_ignore_version", null);
										//新版本被忽略，否则提示更新
										if ((newVersion != null && ignoreVersion != null && newVersion.versionCode != ignoreVersion.versionCode)
												|| (newVersion != null && ignoreVersion == null)) {
											if (active == null) {
												normalUpdate(newVersion, LoadInitApplication.getCurActivity());
											} else {
												normalUpdate(newVersion, active);
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						}

					});

				}
			});
		}
	}
}
