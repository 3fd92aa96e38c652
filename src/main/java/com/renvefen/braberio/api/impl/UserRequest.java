/*
 * Sends three requests that each take one user id on top of the common phone parameters. queryUser
 * sends the id under p2 with a UserInfo listener. queryUserDetail and queryUserStatus both send it
 * under a77 to two other URLs with untyped listeners. Each builds a fresh AsyncBean, sets its
 * method code, URL and event tag, and hands it to the inherited sendRequest.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.UserQueryApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.ServiceUrls;

public class UserRequest extends BaseApiService implements UserQueryApi {
    @Override
    public void queryUser(String userId, BaseLoadedListener<UserInfo> loadedListener) {
        AsyncBean mBean = new AsyncBean();
        // The params can be created before the bean's setters, since they are attached by
        // setParams only just before sending.
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl108_13_1);
        mBean.setEvent_tag(ApiParamNames.userInfoQuery);
        params.put("p2", userId);

        mBean.setParams(params);

        sendRequest(mBean, loadedListener);
    }

    @Override
    public void queryUserDetail(String userId, BaseLoadedListener loadedListener) {
        AsyncBean mBean = new AsyncBean();
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl105_10_2);
        mBean.setEvent_tag(ApiParamNames.attentionSave);
        // userId is put unchecked, so a null id is passed on to put as it is.
        params.put("a77", userId);
        mBean.setParams(params);
        sendRequest(mBean, loadedListener);
    }

    @Override
    public void queryUserStatus(String userId, BaseLoadedListener loadedListener) {
        AsyncBean mBean = new AsyncBean();
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl105_12_3);
        mBean.setEvent_tag(ApiParamNames.attentionDelete);
        params.put("a77", userId);
        mBean.setParams(params);
        sendRequest(mBean, loadedListener);
    }
}
