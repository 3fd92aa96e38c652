/*
 * Listener that UserApiImpl.fetchProfile attaches to its request. onSuccess parses a non-null
 * response as JSON into a Result, while onException and onError take no action.
 */
package com.renvefen.braberio.api.impl;

import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import java.lang.reflect.Type;

class ResponseListener implements BaseLoadedListener {
    final UserApiImpl owner;

    ResponseListener(UserApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AsyncBean baseEvent, Object obj) {
        if (obj != null) {
            Type type = new ResultTypeToken(this).getType();
            // obj is converted with toString, so its text must be JSON; invalid JSON makes Gson
            // throw inside this callback.
            Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), type);
            if (result != null && result.code == 200) {

            }
        }
    }

    @Override
    public void onException(AsyncBean baseEvent, int statusCode, String errmsg) {
    }

    @Override
    public void onError(AsyncBean baseEvent, int statusCode, String errmsg) {
    }
}
