/*
 * Every API service here inherits sendRequest, which hands a prepared AsyncBean and its listener
 * to the shared HttpRequest instance's getDate call.
 */
package com.renvefen.braberio.api.base;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.entity.http.AsyncBean;

public abstract class BaseApiService {

    public void sendRequest(AsyncBean event, BaseLoadedListener baseHttpListener) {
        HttpRequest request = HttpRequest.getInstance();
        request.getDate(event, baseHttpListener);
    }

}
