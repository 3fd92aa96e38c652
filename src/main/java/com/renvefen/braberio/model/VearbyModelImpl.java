/*
 * Loads the people-nearby list. obtainNearby turns the optional Nearby filter into request
 * parameters, sends them through HttpRequest, parses the JSON reply into a Result holding a
 * UserInfo list and reports back to the Callback. A reply counts as success only when it parses
 * and its code is 200. Any other reply, or a transport error, goes to onLoadFailure.
 */
package com.renvefen.braberio.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.Nearby;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.common.GsonHolder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身边model实现类
 */

public class VearbyModelImpl implements VearbyModel {

    @Override
    public void obtainNearby(Nearby nearby, final Callback<Result<List<UserInfo>>> callback) {

        Map<String, String> params = new HashMap<String, String>();

        // A null filter sends an empty parameter map, and each field is added only when set: a
        // pageNum of 0 or an empty lat is left out, while pageNum 2 and city 5 add a95=2 and a9=5.
        if (nearby != null) {

            if (nearby.pageNum > 0)
                params.put("a95", "" + nearby.pageNum);

            if (nearby.city > 0)
                params.put("a9", "" + nearby.city);

            if (nearby.province > 0)
                params.put("a67", "" + nearby.province);

            if (nearby.sex > 0)
                params.put("a69", "" + nearby.sex);

            if (nearby.lng != null && !TextUtils.isEmpty(nearby.lng))
                params.put("a38", "" + nearby.lng);

            if (nearby.lat != null && !TextUtils.isEmpty(nearby.lat))
                params.put("a40", nearby.lat);
        }

        new HttpRequest("http://service.example/lp-bus-msc/f_108_16_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                Type retType = new TypeToken<Result<List<UserInfo>>>() {

                }.getType();
                Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(t, retType);
                if (result != null && result.code == 200)
                    callback.onLoadSuccess(result);
                else {
                    // The server message is shown as a toast only when the reply parsed; an
                    // unparsed reply fails with the message "empty response".
                    if (result != null)
                        ApplicationEx.getCurrentActivity().showToast(result.msg);
                    callback.onLoadFailure(new Exception(result != null ? result.msg : "empty response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The base handler runs first, then the error reaches the caller's callback.
                super.onFailure(e);
                callback.onLoadFailure(e);
            }
        }).execute();
    }
}
