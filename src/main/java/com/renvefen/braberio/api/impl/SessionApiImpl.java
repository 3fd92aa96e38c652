/*
 * Covers registration, the current-login request and local saving of a LoginInfo. The two request
 * methods merge the common phone parameters with their own keys and send through sendRequest.
 * saveLoginInfo sends nothing. It writes the login data to per-user shared preferences,
 * LoginUserInfo and UserPrefs, then gives the IM client a new set of common parameters.
 */
package com.renvefen.braberio.api.impl;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.ToolUserInfo;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.braberio.api.LoginInfoApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.app.entity.LoginInfo;

public class SessionApiImpl extends BaseApiService implements LoginInfoApi {
    @Override
    public void loadLoginInfo(int userId, BaseLoadedListener baseHttpListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrlRegistration);
        event.setEvent_tag(ApiParamNames.registrationSystem);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        // The device IMEI is read with the application context, so no current activity is needed;
        // userId goes under "a69" as an int.
        requestParams.put("a151", PhoneUtils.getIMEI(ApplicationEx.appContext));
        requestParams.put("a69", userId);
        event.setParams(requestParams);
        sendRequest(event, baseHttpListener);
    }

    @Override
    public void loadCurrentLogin(BaseLoadedListener baseListener) {
        AsyncBean fd = new AsyncBean();
        fd.setMethod(2);
        fd.setUrl(ServiceUrls.serviceUrl119_11_2);
        fd.setEvent_tag(ApiParamNames.welcomeNews);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        // p2 comes from LoginUserInfo rather than from an argument, so it reflects whichever user
        // was last saved there.
        requestParams.put("p2", LoginUserInfo.getUserId());
        fd.setParams(requestParams);
        sendRequest(fd, baseListener);
    }


    @Override
    public void saveLoginInfo(LoginInfo loginInfo) {
        // A null loginInfo returns with no side effects.
        if (loginInfo != null) {
            // Per-user shared preferences are created only when an activity is showing and the
            // user id is non-empty; the rest of the saving still runs otherwise.
            if (LoadInitApplication.getCurActivity() != null && loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
                SharedPreferenceUtils.createSharedPreference(loginInfo.getUserId(), LoadInitApplication.getCurActivity());
            }
            //保存用户信息LoginInfo
            LoginUserInfo.saveUser(loginInfo);
            LoginUserInfo.saveLoginInfo(loginInfo);

            //保存Url
            UserPrefs.saveImUrl(UrlConfig.getInstance().getLogFullUrl());

            // Only sex and userId are copied into ToolUserInfo here. Nickname, photo and password
            // stay unset, unlike the fuller copy that UserApiImpl.queryLogin writes.
            ToolUserInfo toolUserInfo = new ToolUserInfo();
            toolUserInfo.sex = loginInfo.getSex();
            toolUserInfo.userId = loginInfo.getUserId();
            UserPrefs.saveUserInfo(toolUserInfo);
            //初始化IM
            YSClient.getInstance().setmRequestParams(RequestParamsHelper.getInstance().toRequestParams(PhoneUtils.getCommonMapParams(), null));
        }
    }

}
