/*
 * Builds search requests for SpecialRecommendation results in two forms. queryRecommendations
 * takes a ChooseConditionEntity whose fields are sent as they are. queryRecommendationsByMap takes
 * choices keyed by name, drops those equal to the default string, and turns some of them into
 * codes through the config-item database. Both send paging values and the login user's latitude
 * and longitude to the same URL and event tag. The context and condition map live in fields, so
 * each query method sets them before lookupEnumValue reads the context.
 */
package com.renvefen.braberio.api.impl;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.SpecialRecommendationApi;
import com.renvefen.braberio.api.base.BaseApiService;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.entity.City;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.vip.VipManager;

import java.util.HashMap;
import java.util.Map;

public class SpecialRecommendationRequest extends BaseApiService implements
        SpecialRecommendationApi {

    /**
     * Set at the start of each query method; lookupEnumValue needs it to reach the database, and
     * the map search needs it for a string resource.
     */
    private Context context;

    /**
     * Rebuilt empty on each map search, then filled with only the non-default choices.
     */
    private Map<String, String> conditionMap;

    @Override
	public void queryRecommendations(Context mContext,int startIndex, int count, ChooseConditionEntity condition,
			String searchKey, BaseLoadedListener<SpecialRecommendation> mLoadedListener){
    	this.context = mContext;
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl108_12_1);
        mBean.setEvent_tag(ApiParamNames.search);
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        if (condition != null) {
            // Each condition field is added only when it is not blank.
            putIfNotBlank(params, "a1", condition.age);

            putIfNotBlank(params, "a19", condition.educationLevel);

            putIfNotBlank(params, "a33", condition.height);

            putIfNotBlank(params, "a46", condition.marriageStatus);

            putIfNotBlank(params, "a9", condition.city);

            putIfNotBlank(params, "a67", condition.province);

            putIfNotBlank(params, "a85", condition.wage);
            params.put("a9", condition.city);
            params.put("a67", condition.province);
            params.put("a85", condition.wage);
        }
        // The search key is sent only when it is non-null and not blank.
        if (searchKey != null && !StringUtils.isBlank(searchKey) &&
                !"".equals(searchKey)) {
            params.put("a117", searchKey);
        }
        // startIndex and count are always sent as given, with no range check.
        params.put("a95", startIndex);
        params.put("a69", count);
        // These puts fall back to the login user's location only when the condition gives no
        // city or province of its own.
        if (condition == null || StringUtils.isBlank(condition.city)) {
            params.put("a9", LoginUserInfo.getUserInfo().userinfo.city);
        }
        if (condition == null || StringUtils.isBlank(condition.province)) {
            params.put("a67", LoginUserInfo.getUserInfo().userinfo.province);
        }
        // Latitude and longitude always come from LoginUserInfo, whatever the condition holds.
        params.put("a40", LoginUserInfo.getLatitude());
        params.put("a38", LoginUserInfo.getlongitude());
        mBean.setParams(params);
        sendRequest(mBean, mLoadedListener);
    }

    /**
     * Skips blank values so that no empty field is added under the key.
     */
    private void putIfNotBlank(RequestParams params, String key, String value){
        if (!StringUtils.isBlank(value)) {
            params.put(key, value);
        }
    }

    /**
     * Turns a display name into its enum value by asking the config-item database, reached through
     * context, for the ConfigItem of the named enum type that matches code. A blank code or no
     * matching item gives an empty string, which the caller still sends. For example,
     * lookupEnumValue(null, "hasCar") returns "" without touching the database.
     */
    private String lookupEnumValue(String code, String enumName){
        if (!StringUtils.isBlank(code)) {
            ConfigItem configItem = DBManage
                    .getInstance(context).getmConfigItenDB()
                    .getCodeByName(enumName, code);
            if(configItem != null){
                return configItem.getEnumValue();
            }
        }
        return "";
    }

    /**
     * Sets context before the loop, because both the default-value comparison and lookupEnumValue
     * read it.
     */
    @Override
    public void queryRecommendationsByMap(Context mContext,int startIndex, int count,
                                          Map<String, String> searchConditionMap, String searchKey,
                                          BaseLoadedListener<SpecialRecommendation> mLoadedListener) {
        this.context = mContext;
        this.conditionMap = new HashMap<>();
        AsyncBean mBean = new AsyncBean();
        mBean.setMethod(2);
        mBean.setUrl(ServiceUrls.serviceUrl108_12_1);
        mBean.setEvent_tag(ApiParamNames.search);
        RequestParams params = new RequestParams(PhoneUtils.getCommonMapParams());
        params.put("a95", startIndex);
        params.put("a69", count);
        params.put("a40", LoginUserInfo.getLatitude());
        params.put("a38", LoginUserInfo.getlongitude());
        // With no conditions, only the paging, location and common parameters are sent and the
        // method returns early, so conditionMap stays empty.
        if(searchConditionMap == null || searchConditionMap.size() <= 0){
            mBean.setParams(params);
            Log.v("params", "params==" + params.toString());
            sendRequest(mBean, mLoadedListener);
            return;
        }
        // values equal to the default choice are left out of the search
        for (String key : searchConditionMap.keySet()) {
            if (!searchConditionMap.get(key).equals(context.getString(R.string.marriage_default))) {
                conditionMap.put(key, searchConditionMap.get(key));
            }
        }
        // Keys missing from conditionMap, including those dropped as default, come back null from
        // get and are passed to put as null.
        params.put("a1", conditionMap.get("age"));

        params.put("a19", lookupEnumValue(conditionMap.get("school"), "educationLevel"));


        params.put("a33", conditionMap.get("height"));

        params.put("a46", lookupEnumValue(conditionMap.get("marriage"), "marriageStatus"));
        // A non-blank live value needs provence_id to hold a parsable integer; otherwise
        // Integer.parseInt throws NumberFormatException and no request is sent.
        // StringUtils.againstAddress maps the pair to a City, and its codes are sent.
        if (!StringUtils.isBlank(conditionMap.get("live"))) {
            City city = StringUtils.againstAddress(Integer.parseInt(conditionMap.get("provence_id")), conditionMap.get("live"));
            params.put("a9", city.cityCode);
            params.put("a67", city.provenceId);
            // a177 is set only when the login user has a city: 1 when that city equals the chosen
            // live value, for example both the same name, and 2 otherwise.
            if (LoginUserInfo.getCity() != null) {
                if (LoginUserInfo.getCity() != null && LoginUserInfo.getCity().equals(conditionMap.get("live"))) {
                    params.put("a177", 1);
                } else {
                    params.put("a177", 2);
                }
            }
        }
        // Car, estate and income choices are sent only when VipManager reports a VIP user; other
        // searches ignore them.
        if (VipManager.getInstance().isVip()) {
            params.put("a29", lookupEnumValue(conditionMap.get("car"), "hasCar"));
            params.put("a32", lookupEnumValue(conditionMap.get("estate"), "hasRoom"));
            params.put("a85", conditionMap.get("income"));
        }
        if (searchKey != null && !StringUtils.isBlank(searchKey) &&
                !"".equals(searchKey)) {
            params.put("a117", searchKey);
        }
        mBean.setParams(params);
        Log.v("params", "params==" + params.toString());
        sendRequest(mBean, mLoadedListener);
    }

}
