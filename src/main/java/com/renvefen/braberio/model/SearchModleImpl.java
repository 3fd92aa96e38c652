/*
 * Fetches a search condition with an empty parameter map and parses the reply with Gson into
 * Result<SearchCondition>. Only the body, not the Result wrapper, is handed to the caller's
 * Callback on code 200.
 */
package com.renvefen.braberio.model;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.common.GsonHolder;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SearchModleImpl implements SearchModle {

    /**
     * obtain search condition
     */
    @Override
    public void executeObtaionSearch(final Callback<SearchCondition> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_114_11_1.service?", params, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<SearchCondition>>() {}.getType();
                        Result<SearchCondition> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            SearchCondition condtion = result.body;
                            callback.onLoadSuccess(condtion);
                        } else if (result.code != 1002) {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failures reach the Callback without a toast.
                        super.onFailure(e);
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }


}
