/*
 * Implements the remote request API by building one AsyncBean per call. Each method sets method
 * code 2, a fixed ServiceUrls constant and an ApiParamNames event tag, attaches parameters and
 * hands the bean to the inherited sendRequest with the caller's listener. There are two parameter
 * styles. Methods taking ints or strings start from the common phone parameters merged into a
 * fresh RequestParams and add their own keys. Methods taking a RequestParams send it exactly as
 * given, so their callers must include any common parameters themselves. No state is kept between
 * calls.
 */
package com.renvefen.braberio.api.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;

public class MiscApiImpl extends BaseApiService implements RemoteRequestApi {

    /**
     * Sends id under "a78" and gender under "a95", both as decimal strings; for example, id 42 and
     * gender 1 are sent as "42" and "1".
     */
    @Override
    public void loadList(int id, int gender, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl105_11_1);
        fd.setEvent_tag(ApiParamNames.attentionQuery);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a78", "" + id);
        requestParams.put("a95", gender + "");
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * Sends only the common phone parameters, with no caller data added.
     */
    @Override
    public void refresh(BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl105_13_1);
        fd.setEvent_tag(ApiParamNames.touchTotal);
        fd.setParams(RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams()));
        sendRequest(fd, baseListener);
    }

    /**
     * Like refresh, this takes nothing but the listener and posts only the common parameters, here
     * to serviceUrl109_12_1.
     */
    @Override
    public void save(BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl109_12_1);
        fd.setEvent_tag(ApiParamNames.visitorTotal);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * Adds four keys to the common parameters: id as "a78", userId as "a110", age as "p2" passed
     * through as given, and gender as "a95". For id 3, gender 2, age "20-30" and userId 7, the
     * extra entries are a78=3, a110=7, p2=20-30 and a95=2.
     */
    @Override
    public void loadFilteredList(int id, int gender, String age, int userId, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl111_11_1);
        fd.setEvent_tag(ApiParamNames.albumQuery);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a78", id + "");
        requestParams.put("a110", "" + userId);
        requestParams.put("p2", age);
        requestParams.put("a95", gender + "");
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * Sends requestParams untouched, without merging the common phone parameters, so the caller's
     * object must already hold everything the endpoint needs.
     */
    @Override
    public void uploadParams(RequestParams requestParams, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl120_14_1);
        event.setEvent_tag(ApiParamNames.bindPhoneNumber);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * Uses the same pass-through pattern as uploadParams and differs only in URL and event tag.
     */
    @Override
    public void queryParams(RequestParams requestParams, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl120_15_1);
        event.setEvent_tag(ApiParamNames.resetSystemPassword);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * The caller's RequestParams is sent as is, and nothing is merged in.
     */
    @Override
    public void searchParams(RequestParams requestParams, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl120_13_1);
        event.setEvent_tag(ApiParamNames.resetPassword);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * Passes requestParams through unchanged. deleteParams uses the same event tag, so a listener
     * that branches on the tag sees the same value for both calls.
     */
    @Override
    public void postParams(RequestParams requestParams, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl107_10_2);
        fd.setEvent_tag(ApiParamNames.userPreferenceSave);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * Unlike most methods here, builds the parameters with the RequestParams map constructor
     * instead of RequestParamsHelper.toRequestParams, and adds nothing else.
     */
    @Override
    public void loadAll(BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl108_10_1);
        fd.setEvent_tag(ApiParamNames.userPreference);
        RequestParams requestParams = new RequestParams(PhoneUtils.getCommonMapParams());
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * The caller's RequestParams goes out unchanged; the common parameters are not added here.
     */
    @Override
    public void submitParams(RequestParams requestParams, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrlSuggest);
        event.setEvent_tag(ApiParamNames.suggest);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * id goes under "a78" as a decimal string, so 15 is sent as "15".
     */
    @Override
    public void loadById(int id, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl107_11_1);
        fd.setEvent_tag(ApiParamNames.userImgQuery);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a78", id + "");
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * key is put under "a34" exactly as given.
     */
    @Override
    public void loadByKey(String key, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrlAlbumRecommend);
        fd.setEvent_tag(ApiParamNames.albumSaveAlt);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a34", key);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * The current user's id is read from LoginUserInfo and sent as "a109". The userId argument
     * goes to "p2", key to "a52" and userIdAtt to "a108". deleteTriple builds the same parameters;
     * only the URL and event tag differ.
     */
    @Override
    public void loadTriple(String key, String userIdAtt, String userId, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl113_10_5);
        event.setEvent_tag(ApiParamNames.albumPraise);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a108", userIdAtt);
        requestParams.put("a52", key);
        requestParams.put("a109", LoginUserInfo.getUserId());
        requestParams.put("p2", userId);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * Pass-through: the caller's RequestParams is attached without the common parameters.
     */
    @Override
    public void updateParams(RequestParams requestParams, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl110_11_2);
        fd.setEvent_tag(ApiParamNames.partnerConditionSave);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * id is sent under "a95", not under "a78" as in loadById; 9 is sent as "9".
     */
    @Override
    public void deleteById(int id, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl109_10_1);
        fd.setEvent_tag(ApiParamNames.recentVisitorsQuery);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a95", id + "");
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }


    /**
     * Sends the caller's parameters unchanged. It shares its event tag with postParams and posts
     * to a different URL.
     */
    @Override
    public void deleteParams(RequestParams requestParams, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl108_11_2);
        fd.setEvent_tag(ApiParamNames.userPreferenceSave);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * Only the common phone parameters are sent.
     */
    @Override
    public void deleteAll(BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl110_10_1);
        fd.setEvent_tag(ApiParamNames.partnerConditions);
        fd.setParams(RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams()));
        sendRequest(fd, baseListener);
    }

    /**
     * Mirrors loadTriple's parameters, with the logged-in id from LoginUserInfo under "a109"; the
     * two differ only in URL and event tag.
     */
    @Override
    public void deleteTriple(String key, String userIdAtt, String userId, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl113_11_5);
        event.setEvent_tag(ApiParamNames.albumPraiseCancel);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a108", userIdAtt);
        requestParams.put("a52", key);
        requestParams.put("a109", LoginUserInfo.getUserId());
        requestParams.put("p2", userId);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    /**
     * userName goes under "a81" and extra under "a92", both as given.
     */
    @Override
    public void loadPair(String userName, String extra, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl118_10_1);
        fd.setEvent_tag(ApiParamNames.smsVerificationCode);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a81", userName);
        requestParams.put("a92", extra);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }

    /**
     * The caller's RequestParams is attached as is, with no common parameters merged.
     */
    @Override
    public void saveParams(RequestParams requestParams, BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl111_10_2);
        fd.setEvent_tag(ApiParamNames.albumSave);
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }
}
