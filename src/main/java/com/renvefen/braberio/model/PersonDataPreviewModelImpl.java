/*
 * Sends three HTTP requests about another user: one fetches profile data and two change the
 * relation to that user. Each decodes a Result with Gson. A 200 code passes only the body to the
 * Callback. Other codes and empty replies show a toast on the current activity without calling the
 * Callback. Transport failures show the loading_err toast and then call onLoadFailure. Each
 * HttpCallback override calls its super first, so base-class behaviour runs before these
 * additions.
 */
package com.renvefen.braberio.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.Relation;
import com.renvefen.entity.http.Result;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PersonDataPreviewModelImpl implements PersonDataPreviewModel {

    @Override
    public void executePersonData(String userId, final Callback<PersonInfo> callback) {
        // Unlike the two attention calls, this request starts from PhoneUtils.getCommonMapParams()
        // and adds the user id under p2 to whatever that map already holds.
        Map<String, String> params = PhoneUtils.getCommonMapParams();
        params.put("p2", userId);
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_108_13_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A null or empty reply skips parsing and shows loading_err instead; the Callback
                // is not called in that case.
                if (null != content && !TextUtils.isEmpty(content)) {
                    Type type = new TypeToken<Result<PersonInfo>>() {
                    }.getType();
                    Result<PersonInfo> result = GsonHolder.getGson().fromJson(content, type);
                    // Only a 200 code reaches onLoadSuccess, and it gets the body alone; any other
                    // code shows the server's msg as a toast.
                    if (null != result && 200 == result.code) {
                        callback.onLoadSuccess(result.body);
                    }else{
                        ApplicationEx.getCurrentActivity().showToast(result.msg);
                    }
                }else{
                    ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // The toast is shown before the caller is notified, so the message appears
                // whatever the Callback does.
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }

            // Delegates to the base onLoading and adds nothing of its own.
            @Override
            public void onLoading() {
                super.onLoading();
            }

        });

        httpRequest.execute();
    }

    @Override
    public void executePersonAttention(String userId, final Callback<Relation> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The target user id goes under a77 here, not under p2 as in executePersonData.
        params.put("a77", userId);
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_105_10_2.service?" ,params ,new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // TypeToken captures Result<Relation>, so body is built as a Relation.
                Type type = new TypeToken<Result<Relation>>(){}.getType();
                Result<Relation> result = GsonHolder.getGson().fromJson(content,type);
                if(null!=result&&200 ==result.code){
                    callback.onLoadSuccess(result.body);
                }else{
                    // A null result, as from an empty reply, falls back to the loading_err string;
                    // otherwise the server's msg is shown.
                    ApplicationEx.getCurrentActivity().showToast(null != result ? result.msg : ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }
        });
        httpRequest.execute();
    }

    @Override
    public void executeCancelPersonAttention(String userId, final Callback<Relation> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("a77", userId);
        HttpRequest  httpRequest =new HttpRequest("http://bus.service.example/lp-bus-msc/f_105_12_3.service?" ,params ,new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Type type = new TypeToken<Result<Relation>>(){}.getType();
                Result<Relation> result = GsonHolder.getGson().fromJson(content,type);
                if(null!=result&&200 ==result.code){
                    callback.onLoadSuccess(result.body);
                }else{
                    ApplicationEx.getCurrentActivity().showToast(null != result ? result.msg : ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                }

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }
        });
        httpRequest.execute();
    }

}
