/*
 * Handles login, logout, parsing of the profile response and a recurring heartbeat. login posts
 * the credentials; loginWithResult then stores the returned LoginInfo, starts the heartbeat,
 * prepares the IM client and reloads the VIP store. The heartbeat is a chain of one-shot timers:
 * startHeartbeat schedules a HeartbeatTask, which calls fetchProfile, cancels its timer and calls
 * startHeartbeat again. queryLogin is separate and parses a response string into
 * Result<PersonInfo> to update cached user data.
 */
package com.renvefen.braberio.api.impl;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.ToolUserInfo;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.vip.VipManager;

import java.lang.reflect.Type;
import java.util.Timer;

public class UserApiImpl extends BaseApiService implements LoginApi {

    @Override
    public void sendLoginCode(String phoneNumber) {

    }

    /**
     * Delay and period are both 3000000 ms, so the first run comes 50 minutes after the call. Each
     * call creates a new Timer with its own thread, so calling this twice leaves two independent
     * heartbeat chains running.
     */
    public void startHeartbeat() {
        Timer timer = new Timer();
        timer.schedule(new HeartbeatTask(this, timer), 3000000, 3000000);
    }

    /**
     * Posts only the common phone parameters to serviceUrl108_13_1 under the personalDetails tag;
     * nothing stored locally is cleared here.
     */
    @Override
    public void logout(BaseLoadedListener baseListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl108_13_1);
        event.setEvent_tag(ApiParamNames.personalDetails);
        event.setParams(RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams()));
        sendRequest(event, baseListener);
    }


    @Override
    public void queryLogin(String res) {
        // A null string is ignored, and any code other than 200 leaves stored data unchanged.
        if (res != null) {
            Type type = new PersonInfoTypeToken(this).getType();
            Result<PersonInfo> result = GsonHolder.getGson().fromJson(res, type);
            if (result != null && result.code == 200) {
                // The whole body is stored even when its userinfo is null; the ToolUserInfo copy
                // below is made only when userinfo is present.
                LoginUserInfo.setUserInfo(result.body);
                if (result.body != null && result.body.userinfo != null) {
                    ToolUserInfo toolUserInfo = new ToolUserInfo();
                    // sex and userId become strings by concatenation, so sex 1 is stored as "1".
                    // The password comes from LoginUserInfo, not from the response.
                    toolUserInfo.sex = "" + result.body.userinfo.sex;
                    toolUserInfo.nickName = result.body.userinfo.nickName;
                    toolUserInfo.userId = "" + result.body.userinfo.userId;
                    toolUserInfo.photoUrl = result.body.userinfo.photoUrl;
                    toolUserInfo.pwd = LoginUserInfo.getPassword();
                    UserPrefs.saveUserInfo(toolUserInfo);
                }
            }
        }
    }


    public void fetchProfile() {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl120_10_1);
        event.setEvent_tag(ApiParamNames.userAlive);
        event.setParams(RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams()));
        // fetchProfile takes no listener, so the response always goes to a new ResponseListener.
        sendRequest(event, new ResponseListener(this));
    }

    /**
     * result must not be null because result.body is read at once. A null body skips everything,
     * including the heartbeat.
     */
    @Override
    public void loginWithResult(String userName, String password, Result<LoginInfo> result) {
        LoginInfo loginInfo = result.body;
        if (loginInfo != null) {
            if (LoadInitApplication.getCurActivity() != null && loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
                SharedPreferenceUtils.createSharedPreference(loginInfo.getUserId(), LoadInitApplication.getCurActivity());
            }
            // userName and password are set on loginInfo before the saves, so the stored copies
            // hold the credentials the caller passed in.
            loginInfo.setUserName(userName);
            loginInfo.setPassword(password);
            //保存用户信息
            LoginUserInfo.saveUser(loginInfo);
            LoginUserInfo.saveLoginInfo(loginInfo);
            //保存Url
            UserPrefs.saveImUrl(UrlConfig.getInstance().getLogFullUrl());

            //开启心跳
            startHeartbeat();
            //初始化IM
            YSClient.getInstance().setmRequestParams(RequestParamsHelper.getInstance().toRequestParams(PhoneUtils.getCommonMapParams(), null));
            // clearStore runs before loadStore, so the reload starts from an empty store.
            VipManager.getInstance().clearStore();
            VipManager.getInstance().loadStore();
        }
    }


    /**
     * "a81" carries userName and "a56" carries password, while "p1" and "p2" are always sent as
     * empty strings. The response goes only to the caller's listener.
     */
    @Override
    public void login(String userName, String password, BaseLoadedListener<LoginInfo> baseListener) {
        AsyncBean event = new AsyncBean();
        event.setMethod(2);
        event.setUrl(ServiceUrls.serviceUrl119_12_1);
        event.setEvent_tag(ApiParamNames.customerLogin);
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        requestParams.put("a81", userName);
        requestParams.put("a56", password);
        requestParams.put("p1", "");
        requestParams.put("p2", "");
        event.setParams(requestParams);
        sendRequest(event, baseListener);
    }
}
