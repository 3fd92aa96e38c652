/*
 * Provides string-based methods that return session identifiers, request parameters, and user and
 * membership data as JSON, plus launchers for membership, payment and web screens. The constructor
 * casts the given context to AppActivity, so any other context type throws ClassCastException. The
 * cast activity is kept for dialogs, toasts and navigation. Methods that show toasts or open
 * screens from parsed JSON switch to the UI thread with runOnUiThread. The BaseLoadedListener
 * callbacks do nothing.
 */
package com.renvefen.braberio.web;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.logging.config.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.crypto.StringCipher;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.app.entity.UserDetails;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.json.JsonUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.pay.PayManager;
import com.renvefen.braberio.ui.activity.MessageMonthActivity;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.ui.activity.VipMonthActivity;
import com.renvefen.braberio.ui.activity.base.AppActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.vip.VipManager;

public class WebviewCallback implements BaseLoadedListener {

    public final static String NAME = "android";
    AppActivity activity;
    ProgressDialog mypDialog;
    ConfirmDialog mDialog;
    private WebView webview;

    public WebviewCallback(Context context, WebView webview) {
	activity = (AppActivity) context;
	this.webview = webview;
    }

    public String decryptJson(String json) {

	// Delegates to the shared StringCipher instance.
	return StringCipher.getInstance().decrypt(json);
    }

    public String getParams(String params) {
	// Null and empty input both become an empty string before the common phone parameters are
	// merged in, and the result is trimmed.
	if (params == null || TextUtils.isEmpty(params)) {
	    params = "";
	}

	return PhoneUtils.getCommonParams(params, PhoneUtils.getCommonMapParams()).trim();
    }

    public String getUrl() {
	return UrlConfig.getInstance().getLogFullUrl();
    }

    public String getSID() {

	return LoginUserInfo.getSID();
    }

    public String getUserID() {
	return LoginUserInfo.getUserId();
    }

    /**
     * Returns null when there is no logged-in user or no user details. Otherwise it sets vip to 1
     * for members and 2 for everyone else, then serializes the object. The flag is written onto
     * the object returned by LoginUserInfo.getUserInfo().
     */
    public static String getUserInfo() {
	String  data = null;
	// 如果用户信息为空 返回空
	Gson gson = new Gson();
	if (LoginUserInfo.getUserInfo() == null
		|| LoginUserInfo.getUserInfo().userinfo == null) {
	    DebugLog.d("getUserInfo", "" + data);
	    return data;
	}
 	UserDetails users = LoginUserInfo.getUserInfo().userinfo;


	if (users != null){
	    if (VipManager.getInstance().isVip()){
		users.vip = 1;
	    }else {
		users.vip = 2;
	    }
	}


	data = gson.toJson(LoginUserInfo.getUserInfo().userinfo);

	DebugLog.d("getUserInfo", "" + data);


	return data;
    }

    public static String getUserVipInfo() {
        VipPermissionInfo permissionInfo = VipManager.getInstance()
                .getVipPermissionInfo();

        String  vipJson = null;
        Gson gson = new Gson();

        // Returns null unless the list has at least one entry; a list with two entries becomes a
        // two-element JSON array.
        if (permissionInfo != null && permissionInfo.vipList != null &&
                permissionInfo.vipList.size() > 0){

            vipJson = gson.toJson(permissionInfo.vipList);

            DebugLog.d("vip特权信息",""+vipJson);
        }
        return vipJson;
    }

    public void setTitle(String title) {
    }

    public void showTitleView() {
	if (activity instanceof WebActivity) {
	}
    }

    public void hideTitleView() {
	if (activity instanceof WebActivity) {
	    if (activity instanceof WebActivity) {
	    }
	}
    }

    public void setPayData(final String jsonOrder) {

	// The dialog is created once and reused; a call made while it is showing only resets the
	// button texts.
	if (mDialog == null) {
	    mDialog = new ConfirmDialog(activity, true);
	}

	if (!mDialog.isShowing()) {
	    // Payment starts from onCancel, while onConfirm only dismisses the dialog.
	    mDialog.showMessage("您确认要支付吗？", new ConfirmDialogListener() {

		@Override
		public void onConfirm() {
		    mDialog.dismiss();
		}

		@Override
		public void onCancel() {
		    mDialog.dismiss();
		    startPay(jsonOrder);
		}
	    }, true);
	}
	mDialog.setButtonTexts("取消", "确认");

    }

    final void startPay(String jsonOrder) {
	// Hands the order JSON, the activity and a fixed code of 2 to PayManager.
	int code = 2;
	PayManager.getInstance().payWithJson(jsonOrder, activity, code);
    }

    public void sendMonth(String jsonOrder) {
    }

    public void sendVip(String jsonOrder) {
    }

    public void showVip(final String json) {

	// The toast is created on the UI thread; malformed JSON makes the Gson parser throw inside
	// this runnable.
	activity.runOnUiThread(new Runnable() {

	    @Override
	    public void run() {
		if (json != null) {
		    JsonUtils.replaceKey(GsonHolder
			    .getJsonParser().parse(json));
		    Toast.makeText(activity, json.toString(), Toast.LENGTH_SHORT)
			    .show();
		}else{
		    Toast.makeText(activity, "showVip null object", Toast.LENGTH_SHORT)
		    .show();
		}
	    }
	});
    }

    public void toOpenVipPackage() {
	activity.toNext(VipMonthActivity.class);
    }

    public void toOpenMessagePackage() {
	activity.toNext(MessageMonthActivity.class);
    }

    public void openWeb(String url) {

	// Null or empty URLs open nothing but are still logged. A URL containing the asset prefix
	// string goes to the asset launcher, and any other URL goes to the plain one.
	if(url!=null&&!TextUtils.isEmpty(url)){
	    if(!url.contains("fille:///android_asset/")){
		WebActivity.loadUrl(activity, url);
	    }else{
		WebActivity.loadAssetsHTML(activity, url);
	    }
	}

	DebugLog.d("打开url", "" + url);

    }

    public void openVip(final String string, int requestCode) {

	activity.runOnUiThread(new Runnable() {

	    @Override
	    public void run() {
		// JsonUtils rewrites the keys before Gson maps the tree onto VipInfo. The result is passed
		// to PayCounterActivity as a parcelable under PAY_COUNTER_PARCEDATA.
		JsonElement jsonElement = JsonUtils.replaceKey(GsonHolder
			.getJsonParser()
			.parse(string));

		VipInfo vipInfo = GsonHolder.getGson().fromJson(jsonElement,
						VipInfo.class);

		Bundle bundle = new Bundle();
		bundle.putParcelable(
			"PAY_COUNTER_PARCEDATA",
			vipInfo);
		activity.toNext(PayCounterActivity.class, bundle);

	    }
	});
    }

    public void countUser() {
    }

    public boolean checkCode(String code) {

	// A non-numeric code makes Integer.parseInt throw NumberFormatException; a numeric one is
	// passed to VipManager.hasRole.
	return VipManager.getInstance()
		.hasRole(Integer.parseInt(code));
    }

    @Override
    public void onError(AsyncBean bean, int code, String message) {
    }

    @Override
    public void onException(AsyncBean bean, int code, String message) {
    }

    @Override
    public void onSuccess(AsyncBean bean, Object result) {
    }
}
