/*
 * Starts payments. Each call shows a cancelable progress dialog, gets an Order and hands it, with
 * a result callback, to a shared OrderSubmitter. pay uses an Order given by the caller.
 * payWithJson builds one from a JSON detail string plus the logged-in user's session and id and an
 * app id read from metadata. The dialog is kept in a package field so the callbacks can close it.
 */
package com.renvefen.braberio.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.paylibrary.synthesizepay.entity.Order;
import com.renvefen.paylibrary.synthesizepay.entity.OrderDetail;
import com.renvefen.paylibrary.synthesizepay.sign.OrderSubmitter;
import com.renvefen.paylibrary.synthesizepay.sign.PayListener;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.json.JsonUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.constant.Constants;

public class PayManager {
	private static PayManager instance;
	private static OrderSubmitter payService;
	ProgressDialog progressDialog;
	private boolean isPaying = false;

	/**
	 * The submitter is created together with the instance, only on the first call, so both last
	 * for the process.
	 */
	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
			payService = new OrderSubmitter();
		}
		return instance;
	}

	public void pay(Order order,Context context, final int type_tag) {


		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.creat_ordering_txt));
		progressDialog.setCancelable(true);
		progressDialog.show();
		PayListener listener = new ContextPayCallback(this, context);
		// The context is cast to Activity, so pay needs an Activity despite its parameter type.
		payService.submit(order, listener, (Activity) context, progressDialog, PhoneUtils.getCommonMapParams());

	}

	public void payWithJson(String detailJson,final Activity activity, final int type_tag) {


		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.creat_ordering_txt));
		progressDialog.setCancelable(true);
		progressDialog.show();


		JsonParser parser=GsonHolder.getJsonParser();
		// The JSON is parsed with Gson, its keys are rewritten by JsonUtils.replaceKey, and it is
		// serialized again and bound to OrderDetail with fastjson.
		JsonElement element = JsonUtils.replaceKey(parser.parse(detailJson));
		OrderDetail orderDetail = JSON.parseObject(GsonHolder.getGson().toJson(element), OrderDetail.class);
		Order order = new Order();
		order.setSid(LoginUserInfo.getSID());
		order.setAppId(""+PhoneUtils.getMetaDataInt(activity,Constants.APPID));
		order.setUserId(LoginUserInfo.getUserId());
		// Concatenating with the empty string turns the detail's code and pay type into strings.
		order.setGoodId(orderDetail.detailCode+"");
		order.setPayType(orderDetail.payType+"");
		PayListener listener = new ActivityPayCallback(this, activity);
		payService.submit(order, listener, activity, progressDialog, PhoneUtils.getCommonMapParams());

	}


}
