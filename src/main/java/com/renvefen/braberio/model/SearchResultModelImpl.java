/*
 * Runs user searches and saves search conditions over HTTP. Two overloads of jointSearchCondition
 * turn a SearchCondition into a String parameter map. The one-argument form, used by executeSeek
 * and executeSeekConditionSelect, adds paging, the viewer's sex, location and a fixed "P2" entry.
 * The two-argument form, used by executeSeekConditionSave, copies only the condition's own fields
 * and its id. Each request method executes an HttpRequest with that map and parses the reply with
 * Gson. On code 200 it reports to the caller's Callback, and otherwise it mostly shows result.msg
 * as a toast.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.common.imageutils.crop.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultModelImpl implements SearchResultModel {
    /**
     * exec search
     */
    @Override
    public void executeSeek(SearchCondition condition, final Callback<Result<List<UserInfo>>> callback) {

        // Unlike the other handlers, onSuccess skips super.onSuccess and wraps parsing and
        // dispatch in a try block. Any exception thrown there, including one from the Callback, is
        // printed and swallowed, and the caller then gets neither success nor failure.
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_108_12_1.service?", jointSearchCondition(condition),
                        new HttpCallback() {

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    Type type =
                                            new TypeToken<Result<List<UserInfo>>>() {}.getType();
                                    Result<List<UserInfo>> result = GsonHolder.getGson()
                                            .fromJson(data, type);
                                    if (result != null && result.code == 200) {
                                        callback.onLoadSuccess(result);
                                    } else {
                                        ApplicationEx.getCurrentActivity().showToast(result.msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                super.onFailure(e);
                                callback.onLoadFailure(e);
                            }
                        });
        request.execute();
    }

    /**
     * Requires a non-null c, since c.pageNum is read first. A pageNum of zero or less is sent as
     * page "1": pageNum 0 gives a95=1, and pageNum 3 gives a95=3.
     */
    public Map<String, String> jointSearchCondition(SearchCondition c) {
        Map<String, String> map = new HashMap<String, String>();
        if (c.pageNum > 0) {
            map.put("a95", String.valueOf(c.pageNum));
        } else {
            map.put("a95", "1");
        }

        if (!StringUtils.isBlank(c.city)) {
            map.put("a9", c.city);
        }
        if (!StringUtils.isBlank(c.province)) {
            map.put("a67", c.province);
        }
        // wage, educationLevel, height, marriageStatus and age use TextUtils.isEmpty, which
        // rejects only null or zero length, so a string of spaces is still sent. city, province,
        // hasCar, hasRoom and profession go through StringUtils.isBlank instead.
        if (c.wage != null && !TextUtils.isEmpty(c.wage)) {
            map.put("a85", c.wage);
        }
        if (c.educationLevel != null && !TextUtils.isEmpty(c.educationLevel)) {
            map.put("a19", c.educationLevel);
        }
        if (c.height != null && !TextUtils.isEmpty(c.height)) {
            map.put("a33", c.height);
        }
        if (c.marriageStatus != null && !TextUtils.isEmpty(c.marriageStatus)) {
            map.put("a46", c.marriageStatus);
        }
        // The sex comes from the logged-in user when login holds and both user-info levels are
        // non-null. Otherwise LoginUserInfo.getVisitSex() is used, so "a69" is always put, with
        // sex 2 becoming "2".
        if (LoginUserInfo.isLogin() && LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
            map.put("a69", LoginUserInfo.getUserInfo().userinfo.sex + "");
        } else {
            map.put("a69", LoginUserInfo.getVisitSex() + "");
        }
        if (c.age != null && !TextUtils.isEmpty(c.age)) {
            map.put("a1", c.age);
        }
        // Latitude and longitude are added, as "a40" and "a38", only when a position with a
        // location exists.
        if (LoginUserInfo.getPosition() != null && LoginUserInfo.getPosition().location != null) {
            map.put("a40", LoginUserInfo.getPosition().location.getLatitude() + "");
            map.put("a38", LoginUserInfo.getPosition().location.getLongitude() + "");
        }

        // These three fields use the b29, b32 and b62 keys here, while the two-argument overload
        // sends them as a29, a32 and a62.
        if (!StringUtils.isBlank(c.hasCar)) {
            map.put("b29", c.hasCar);
        }
        if (!StringUtils.isBlank(c.hasRoom)) {
            map.put("b32", c.hasRoom);
        }
        if (!StringUtils.isBlank(c.profession)) {
            map.put("b62", c.profession);
        }
        // Utils.removeElement runs with "-1000" before "P2" is put, so "P2" is not yet in the map
        // during that call.
        Utils.removeElement(map, "-1000");
        map.put("P2", "11111");
        return map;
    }

    /**
     * Run the search again with the given condition
     */
    @Override
    public void proceedRequestSeek(SearchCondition mCondition, Callback<Result<List<UserInfo>>> callback) {
        // Adds nothing of its own: the same condition yields the same map and request as
        // executeSeek.
        executeSeek(mCondition, callback);
    }

    /**
     * Builds the map for saving a condition: the id under "a34" when non-null, plus each non-blank
     * field. Unlike the one-argument form, it adds no page, sex, location or "P2" and skips
     * Utils.removeElement. It also requires a non-null c.
     */
    public Map<String, String> jointSearchCondition(SearchCondition c, boolean b) {
        Map<String, String> map = new HashMap<String, String>();
        if (c.id != null) {
            map.put("a34", c.id + "");
        }
        if (!StringUtils.isBlank(c.city)) {
            map.put("a9", c.city);
        }
        if (!StringUtils.isBlank(c.province)) {
            map.put("a67", c.province);
        }
        if (!StringUtils.isBlank(c.age)) {
            map.put("a1", c.age);
        }
        if (!StringUtils.isBlank(c.wage)) {
            map.put("a85", c.wage);
        }
        if (!StringUtils.isBlank(c.educationLevel)) {
            map.put("a19", c.educationLevel);
        }
        if (!StringUtils.isBlank(c.height)) {
            map.put("a33", c.height);
        }
        if (!StringUtils.isBlank(c.marriageStatus)) {
            map.put("a46", c.marriageStatus);
        }
        if (!StringUtils.isBlank(c.hasCar)) {
            map.put("a29", c.hasCar);
        }
        if (!StringUtils.isBlank(c.hasRoom)) {
            map.put("a32", c.hasRoom);
        }
        if (!StringUtils.isBlank(c.profession)) {
            map.put("a62", c.profession);
        }
        return map;
    }

    /**
     * Save search condition
     */
    @Override
    public void executeSeekConditionSave(SearchCondition condition,
                                         final Callback<ChooseConditionEntity> callback) {

        // On code 200 only result.body, a ChooseConditionEntity, reaches the Callback. Failures
        // pass the exception on without a toast.
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_114_10_2.service?", jointSearchCondition(
                        condition, true), new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<ChooseConditionEntity>>() {}.getType();
                        Result<ChooseConditionEntity> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            ChooseConditionEntity p = result.body;
                            callback.onLoadSuccess(p);
                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * Search with the given condition
     */
    @Override
    public void executeSeekConditionSelect(SearchCondition condition,
                                           final Callback<List<UserInfo>> callback) {

        // Uses the one-argument map, so page, sex, location and "P2" go along with the condition
        // fields. SearchModleImpl calls this endpoint with an empty map. onSuccess skips
        // super.onSuccess, drops a null result silently, and on code 200 hands only the user list
        // to the Callback.
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_114_11_1.service?", jointSearchCondition(
                        condition), new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<Result<List<UserInfo>>>() {}.getType();
                        Result<List<UserInfo>> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result != null && result.code == 200) {
                            List<UserInfo> p = result.body;
                            callback.onLoadSuccess(p);
                        } else if (result != null) {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        // Unlike executeSeek and executeSeekConditionSave, failures here also show
                        // the loading_err toast.
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }

                });
        request.execute();
    }

}
