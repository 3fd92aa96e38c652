/*
 * Exposes fetchConfigItems, which passes the caller's AsyncBean and listener unchanged to the
 * inherited sendRequest, so the caller must set the URL, method and parameters.
 */
package com.renvefen.braberio.api.impl;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.ConfigItemsApi;
import com.renvefen.braberio.api.base.BaseApiService;

public class GenericApiService extends BaseApiService implements ConfigItemsApi {
    @Override
    public void fetchConfigItems(AsyncBean baseEvent, BaseLoadedListener baseHttpListener) {
        sendRequest(baseEvent, baseHttpListener);
    }
}
