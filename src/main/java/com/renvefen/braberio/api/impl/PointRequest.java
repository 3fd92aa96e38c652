/*
 * Sends one request that carries a point type along with the common phone parameters, with
 * response decryption switched off, and reports through the given listener.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.AccountApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;

public class PointRequest extends BaseApiService implements AccountApi{

	@Override
	public void checkAccount(String pointType, BaseLoadedListener switchLoadIn) {
		AsyncBean mBean = new AsyncBean();
		mBean.setMethod(2);
		mBean.setUrl(ServiceUrls.serviceUrl102_10_1);
		mBean.setEvent_tag(ApiParamNames.pointStatistics);
		// This bean alone turns decryption off; the other requests here leave the flag as
		// AsyncBean sets it.
		mBean.setmDecryption(false);
		// The common map is copied into a new RequestParams through RequestParamsHelper before
		// pointType is added.
		RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(),new RequestParams());
		params.put("pointType", pointType);
		mBean.setParams(params);
		sendRequest(mBean, switchLoadIn);
	}
	
}
