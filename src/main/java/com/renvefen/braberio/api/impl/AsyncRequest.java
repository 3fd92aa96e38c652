/*
 * Passes a caller-built AsyncBean and its listener straight to the inherited sendRequest, so the
 * caller must set the method, URL, tag and parameters first.
 */
package com.renvefen.braberio.api.impl;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.AsyncRequestApi;
import com.renvefen.braberio.api.base.BaseApiService;

public class AsyncRequest extends BaseApiService implements
        AsyncRequestApi {

    @Override
    public void submitAsync(AsyncBean mBean, BaseLoadedListener mLoadedListener) {
        sendRequest(mBean, mLoadedListener);
    }


}
