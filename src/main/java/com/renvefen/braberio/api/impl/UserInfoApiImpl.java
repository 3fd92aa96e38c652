/*
 * Builds three requests. Each starts from the common phone map through the RequestParams
 * constructor, adds its own keys, sets method code 2 with a fixed URL and event tag, and sends
 * through sendRequest with the caller's listener.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.UserInfoApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.ServiceUrls;

public class UserInfoApiImpl extends BaseApiService implements UserInfoApi {

    @Override
    public void queryUserInfo(int start, int size, BaseLoadedListener<UserInfo> baseListener, String queryExtra) {
        AsyncBean fd = new AsyncBean();
        RequestParams requestParams = new RequestParams(PhoneUtils.getCommonMapParams());
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl111_17_1);
        fd.setEvent_tag(ApiParamNames.specialRecommendation);
        // start goes under "a95" and size under "a69" as ints. "a117" is added only when
        // queryExtra is non-null, so a null value leaves the key out.
        requestParams.put("a95", start);
        requestParams.put("a69", size);
        if (queryExtra != null)
            requestParams.put("a117", queryExtra);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    @Override
    public void queryUserByName(String userId, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        RequestParams requestParams = new RequestParams(PhoneUtils.getCommonMapParams());
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl105_10_2);
        fd.setEvent_tag(ApiParamNames.attentionSave);
        // userId is sent under "a77". updateUserInfo builds the same parameters and differs only
        // in URL and event tag.
        requestParams.put("a77", userId);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    @Override
    public void updateUserInfo(String userId, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        RequestParams requestParams = new RequestParams(PhoneUtils.getCommonMapParams());
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl105_12_3);
        fd.setEvent_tag(ApiParamNames.attentionDelete);
        requestParams.put("a77", userId);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }
}
