/*
 * Builds and sends two requests to fixed service URLs: threadLogin posts the fields of a
 * ThreadLoginUserInfo, and fetchThreadUserInfo sends an open id, a union id and a type. Each
 * method fills a fresh AsyncBean with a method code, URL and event tag. Each starts its
 * RequestParams from PhoneUtils' common map and hands bean and listener to the inherited
 * sendRequest, which reports the Result back through the listener.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.ThreadLoginApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.app.entity.LoginInfo;

public class LoginRequest extends BaseApiService implements ThreadLoginApi {

    @Override
    public void threadLogin(ThreadLoginUserInfo info, BaseLoadedListener<Result<LoginInfo>> listener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl132_13_1);
        mBean.setEvent_tag(ApiParamNames.threadLoginBinding);
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        // Optional fields are sent only when present: a null type or sex and blank strings are
        // left out rather than sent empty.
        if (info.type != null) {
            params.put("a162", info.type + "");
        }
        // getIMEI is called twice, once for the blank check and once for the value, and the key is
        // omitted when the check finds it blank.
        if (!StringUtils.isBlank(PhoneUtils.getIMEI(LoadInitApplication.mContext))) {
            params.put("a151", PhoneUtils.getIMEI(LoadInitApplication.mContext));
        }
        if (!StringUtils.isBlank(info.nickName)) {
            params.put("a164", info.nickName);
        }
        if (info.sex != null) {

            params.put("a69", info.sex);
        }
        if (!StringUtils.isBlank(info.headimgurl)) {
            params.put("a166", info.headimgurl);
        }
        if (!StringUtils.isBlank(info.openid)) {
            params.put("a167", info.openid);
        }
        mBean.setParams(params);
        sendRequest(mBean, listener);
    }

    @Override
    public void fetchThreadUserInfo(String openId, String unionId, int type, BaseLoadedListener<Result<ThreadLoginUserInfo>> loadedListener) {
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl132_12_1);
        mBean.setEvent_tag(ApiParamNames.threadUserInfoQuery);
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        // Unlike threadLogin, nothing is checked here: type is always sent as its decimal string,
        // for example 2 becomes "2", and open id and union id are put as given.
        params.put("a162", type + "");
        params.put("a167", openId);
        params.put("a169", unionId);
        mBean.setParams(params);
        sendRequest(mBean, loadedListener);
    }
}
