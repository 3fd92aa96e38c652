/*
 * Sends four requests, each built on a copy of the common phone parameters made through
 * RequestParamsHelper. queryVipPrivilege and cancelVip add the login user's id and session id and
 * use fixed service URLs. queryVip and payVip look up their URL through UrlKeyResolver by the same
 * key they use as event tag, and they send a149 as "1" or "2" respectively. All of them answer
 * through the caller's listener via the inherited sendRequest.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.VipApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.config.UrlKeyResolver;

public class VerificationRequest extends BaseApiService implements VipApi {


    @Override
    public void queryVipPrivilege(int type, BaseLoadedListener mLoadedListener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl115_12_1);
        mBean.setEvent_tag(ApiParamNames.vipPackage);
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        params.put("p2", LoginUserInfo.getUserId());
        // Needs LoginUserInfo.getLogonInfo() to return an object, because its session id is read
        // here without a check.
        params.put("p1", LoginUserInfo.getLogonInfo().getSessionId());
        // type is sent as its decimal string, for example 3 becomes "3".
        params.put("a78", type + "");
        mBean.setParams(params);
        sendRequest(mBean, mLoadedListener);
    }

    @Override
    public void queryVip(BaseLoadedListener mLoadedListener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        // The URL is resolved from the key at call time, so it follows whatever UrlKeyResolver
        // holds then, unlike the fixed ServiceUrls constants.
        mBean.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.vipCode));
        mBean.setEvent_tag(ApiParamNames.vipCode);
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        params.put("a149", "1");
        mBean.setParams(params);
        sendRequest(mBean, mLoadedListener);
    }

    @Override
    public void payVip(BaseLoadedListener mLoadedListener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.vipNlCode));
        mBean.setEvent_tag(ApiParamNames.vipNlCode);
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        // Besides the resolved key, this value is the only difference from queryVip: "2" here
        // against "1" there.
        params.put("a149", "2");
        mBean.setParams(params);
        sendRequest(mBean, mLoadedListener);
    }

    @Override
    public void cancelVip(BaseLoadedListener mLoadedListener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl125_10_1);
        mBean.setEvent_tag(ApiParamNames.toBePaidCount);
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        params.put("p2", LoginUserInfo.getUserId());
        // Like queryVipPrivilege, this needs logon info present for the session id read.
        params.put("p1", LoginUserInfo.getLogonInfo().getSessionId());
        mBean.setParams(params);
        sendRequest(mBean, mLoadedListener);
    }
}
