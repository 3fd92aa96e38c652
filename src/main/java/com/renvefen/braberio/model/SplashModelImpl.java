/*
 * Fetches startup configuration from a remote service for the launch screen. Both methods post to
 * the same endpoint and differ only in the "a78" value they send. onLoadConst parses the reply
 * into groups of config items and rewrites the local constant table from them, while
 * onLoadAppConfig adds no handling of its own beyond the base callback.
 */
package com.renvefen.braberio.model;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.entity.ConfigItem;
import com.renvefen.entity.ConfigItemsList;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.db.TableConst;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动页业务逻辑处理实现类
 */

public class SplashModelImpl implements SplashModel {

    @Override
    public void onLoadConst() {

        Map<String, String> params=new HashMap<String, String>();
        params.put("a78","2");


        new HttpRequest("http://service.example/lp-bus-msc/f_101_10_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                // The TypeToken keeps the nested generic type, so Gson builds
                // Result<List<ConfigItemsList>> objects rather than plain maps.
                Type retType = new TypeToken<Result<List<ConfigItemsList> >>() {}.getType();
                Result<List<ConfigItemsList> > result = GsonHolder.getGson().fromJson(t, retType);

                // A null parse result is skipped, leaving the stored table as it was.
                if (result != null) {
                    if (result.code == 200) {
                        // The stored lists are replaced only by an answer that holds new ones.
                        TableConst.clearTable();
                        for (ConfigItemsList entity : result.body) {
                            for (ConfigItem item : entity.dataList) {
                                // Each item is tagged with its group's enumCode, so rows from
                                // different groups stay distinguishable in the one flat table.
                                item.parent = entity.enumCode;
                                TableConst.insertOrUpdate(item);
                            }
                        }

                    } else {
                       // For any code other than 200, the server message is shown on the current
                       // activity and the table is not touched.
                       ApplicationEx.getCurrentActivity().showToast(result.msg);
                    }
                }
            }
        }).execute();
    }

    @Override
    public void onLoadAppConfig() {

        Map<String, String> params=new HashMap<String, String>();
        params.put("a78","1");
        new HttpRequest("http://service.example/lp-bus-msc/f_101_10_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        }).execute();
    }
}
