/*
 * Gives web content shown in a WebView a set of methods, grouped under the name NAME, that reach
 * into the app. The constructor casts the given context to BaseActivity, and methods that touch
 * views or start screens post their work through runOnUiThread. Other methods hand back login data
 * and cached VIP data from LoginUserInfo and VIPUtils, send statistics events, or open further web
 * pages.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.common.GsonHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.statisticsplugin.agent.StatisticsAgent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvefen.braberio.app.entity.UserDetails;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.ui.activity.WebActivity;
import com.renvefen.braberio.ui.base.BaseActivity;

public class WebviewCallback {
	public static final String NAME = "android";
	private BaseActivity activity;

	private WebView webview;

	/**
	 * The context must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public WebviewCallback(Context activity, WebView webview) {
		this.activity = (BaseActivity) activity;
		this.webview = webview;
	}

	/**
	 * The keys of the parsed JSON are rewritten, but the toast shows the original string. A null
	 * json shows a fixed message instead.
	 */
	public void showVip(final String json) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(json!=null){
					JsonUtils.replaceKey(new com.google.gson.JsonParser().parse(json));
					Toast.makeText(activity, json.toString(), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(activity, "showVip null object", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The keys are rewritten by JsonUtils before Gson maps the tree onto VipInfo, and the result
	 * is passed to PayCounterActivity under the "PAY_COUNTER_PARCEDATA" bundle key.
	 */
	public void openVip(final String json,final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				JsonElement element = JsonUtils.replaceKey(new com.google.gson.JsonParser().parse(json));
				VipInfo vipInfo = GsonHolder.getGson().fromJson(element, VipInfo.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("PAY_COUNTER_PARCEDATA",vipInfo);
				activity.openActivity(PayCounterActivity.class,bundle);
			}
		});
	}

	public String getUrl() {
		return "http://bus.social-app.example/lp-bus-msc/";
	}

	/**
	 * A null or empty url is logged and dropped. A url containing the asset prefix opens through
	 * startAssetsPage, and any other url opens with a title bar.
	 */
	public void openWeb(String url) {
		if (url == null || TextUtils.isEmpty(url)) {
			LOG.E("打开url",url);
			return;
		}
		if(url.indexOf("fille:///android_asset/") < 0){
			WebActivity.startWithTitleView(activity, url);
		}else{
			WebActivity.startAssetsPage(activity, url);
		}
	}

	/**
	 * 解密
     */
	public String decryptJson(String data){
		return EncrptData.getInstance().decrpt(data);
	}

	/**
	 * 获取userid
     */
	public String getUserID(){
		return LoginUserInfo.getUserId();
	}

	/**
	 * 获取token
	 */
	public String getSID(){
		return LoginUserInfo.getSID();
	}

	/**
	 * Before serialising, sets vip on the UserDetails held by LoginUserInfo: 1 when isVip is true,
	 * 2 otherwise. Returns null when there is no user info or no userinfo.
	 */
	public static String getUserInfo(){
		Gson gson = new Gson();
		String jsonUserinfo = null;
		if(LoginUserInfo.getUserInfo()!=null&&LoginUserInfo.getUserInfo().userinfo!=null){
			UserDetails user = LoginUserInfo.getUserInfo().userinfo;
			if(user!=null){
				if(VIPUtils.isVip()){
					user.vip = 1;
				}else{
					user.vip = 2;
				}
			}
			LOG.E("getUserInfo", gson.toJson(LoginUserInfo.getUserInfo().userinfo));
			jsonUserinfo = gson.toJson(LoginUserInfo.getUserInfo().userinfo);
		}else{
			LOG.E("getUserInfo",null +"");
		}
		return jsonUserinfo;
	}

	public void setTitle(String title) {
		activity.setHeadTitle(title);
	}

	/**
	 * Returns the cached vipList as a JSON array, or null when no record is cached or the list is
	 * null or empty.
	 */
	public static String getUserVipInfo() {
		Gson gson = new Gson();
		String jsonVipInfo = null;
		Object object = Utils.getSerialData(VIPUtils.SERIAL_DATA_VIP_NAME);

		if(object!=null){
			VipPermissionInfo vipPermissionInfo = (VipPermissionInfo) object;
			if(vipPermissionInfo!= null &&vipPermissionInfo.vipList!=null &&vipPermissionInfo.vipList.size()>0){
				jsonVipInfo = gson.toJson(vipPermissionInfo.vipList);
				LOG.E("vip特权信息", jsonVipInfo);
			}

		}
		return jsonVipInfo;
	}

	public void countUser() {
	}

	/**
	 * The page-supplied suffix is appended to a fixed prefix, for example s "2" sends event
	 * "YS_VS_12_2".
	 */
	public void sendVip(String s) {
		StatisticsAgent.onEvent(activity, "YS_VS_12_" + s);
	}

	public void sendMonth(String s) {
		StatisticsAgent.onEvent(activity, "YS_XS_13_" + s);
	}

	/**
	 * A code that is not an integer makes parseInt throw NumberFormatException. For example "7"
	 * becomes checkPermission(7).
	 */
	public boolean checkCode(String code) {
		return VIPUtils.checkPermission(Integer.parseInt(code));
	}

	/**
	 * Only a WebActivity host has a head view, so in any other activity this does nothing.
	 */
	public void showTitleView() {
		if(activity instanceof WebActivity)
		((WebActivity)activity).getHeadView().setVisibility(View.VISIBLE);
	}

	public void hideTitleView() {
		if(activity instanceof WebActivity){
			if(activity instanceof WebActivity){
				((WebActivity)activity).getHeadView().setVisibility(View.GONE);
			}
		}
	}
}
