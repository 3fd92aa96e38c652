/*
 * Requests the pay-method data. ping builds an AsyncBean tagged with ApiParamNames.payMethod and
 * attaches the common phone parameters. It resolves the URL at call time through UrlKeyResolver
 * with that same key instead of a fixed ServiceUrls constant, then sends the bean and logs after
 * sendRequest returns.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.logging.config.DebugLog;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.HeartbeatApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlKeyResolver;

public class PayTypeService extends BaseApiService implements HeartbeatApi {

    @Override
    public void ping(BaseLoadedListener baseHttpListener) {
        // Unlike the other services, this never calls setMethod, so the bean keeps whatever method
        // value AsyncBean starts with.
        AsyncBean event = new AsyncBean();
        event.setEvent_tag(ApiParamNames.payMethod);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        event.setParams(requestParams);
        event.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.payMethod));
        sendRequest(event, baseHttpListener);
        DebugLog.debug("obatinPayType");
    }
}
