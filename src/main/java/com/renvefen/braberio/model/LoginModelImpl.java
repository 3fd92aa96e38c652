/*
 * Signs a user in over HTTP and then keeps the session going. On a response with code 200, execute
 * fills in the returned login record, saves it, tells the caller, then chains three more steps:
 * fetch profile details, pull the friend list, initialise VIP state, and start the heartbeat
 * timer. autoLogin reuses the stored name and password through execute. queryFriends writes each
 * friend into both the friend table and the chat-person table, then broadcasts one event. Any
 * other login outcome marks the user as logged out.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.ChatPersonEBInfo;
import com.renvefen.braberio.app.entity.FriendInfo;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.app.helper.FriendSyncHelper;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.db.TableChatPersonInfo;
import com.renvefen.braberio.db.TableFriendInfo;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginModelImpl implements LoginModel {

    @Override
    public void execute(final String username, final String password, final Callback<LoginInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("a81", username);
        params.put("a56", password);
        params.put("p1", "");
        params.put("p2", "");
        // The name and password go in the body of a POST, not in the URL.
        HttpRequest request = new HttpRequest("http://uc.service.example/lp-author-msc/f_120_10_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Type type = new TypeToken<Result<LoginInfo>>() {
                }.getType();
                Result<LoginInfo> result = GsonHolder.getGson().fromJson(content, type);
                // A null result, which Gson returns for empty content, and any code other than 200
                // both take the logged-out branch.
                if (result != null && result.code == 200) {
                    LoginInfo data = result.body;
                    // Both name/password field pairs are set to what the user typed, overriding
                    // whatever the server returned, before the record is saved.
                    data.name = username;
                    data.pwd = password;
                    data.userName = username;
                    data.password = password;
                    LoginUserInfo.saveUser(data);

                    // The caller hears of success before the follow-up requests are made, and
                    // those requests are only made after a successful login.
                    if (callback != null) {
                        callback.onLoadSuccess(data);
                    }
                    getUserDetails();
                    queryFriends(null);
                    VIPUtils.init();
                    startHeart();
                } else {
                    // Refusal here and network failure below both set LOGOUT. The caller tells
                    // them apart only by onLoadAbnormal versus onLoadFailure.
                    LoginUserInfo.setUserType(UserType.LOGOUT);
                    if (callback != null) {
                        callback.onLoadAbnormal();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LoginUserInfo.setUserType(UserType.LOGOUT);
                if (callback != null) {
                    callback.onLoadFailure(e);
                }
            }
        });
        request.prepare();
        request.execute();
    }

    @Override
    public void getUserDetails() {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_108_13_1.service" ,params ,new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Null or empty content is skipped. A parsed result is stored as is, even if its
                // body is null.
                if(null!=content&&!TextUtils.isEmpty(content)){
                    Type type = new TypeToken<Result<PersonInfo>>(){}.getType();
                    Result<PersonInfo> result = GsonHolder.getGson().fromJson(content,type);
                    if(null!=result){
                        LoginUserInfo.setUserInfo(result.body);
                    }
                }
            }
        });
        httpRequest.execute();
    }

    @Override
    public void queryFriends(final GeneralCallback callback) {
        // When no user is logged in, no request is sent and the callback is never called.
        if (LoginUserInfo.isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_106_11_1.service", params, new HttpCallback() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Type type = new TypeToken<Result<List<FriendInfo>>>() {
                    }.getType();
                    Result<List<FriendInfo>> result = GsonHolder.getGson().fromJson(content, type);
                    // A null result or body posts no event and skips the callback. An empty list
                    // still posts the event and calls the callback.
                    if (null != result && null != result.body) {
                        for (FriendInfo friend : result.body) {
                            friend.friendName = friend.nickName;
                            TableFriendInfo.insertOrUpdate(friend);
                            // The sync helper runs once per friend, after that friend's row is
                            // written.
                            FriendSyncHelper.sync();
                            ChatPersonInfo chatPersonInfo = new ChatPersonInfo();
                            //存入数据库，与本地数据库对比，如果是新的，就在表中添加数据
                            chatPersonInfo.friendId = "" + friend.friendId;
                            chatPersonInfo.friendName = friend.friendName;
                            // Concatenating with "" turns each value into text, so a null object
                            // becomes the four letters "null" rather than staying null.
                            chatPersonInfo.nickName = "" + friend.nickName;
                            chatPersonInfo.photoUrl = "" + friend.photoUrl;
                            chatPersonInfo.userId = "" + friend.userId;
                            chatPersonInfo.persontype = "2";
                            chatPersonInfo.userType = friend.userType;
                            chatPersonInfo.vip = friend.vip;
                            chatPersonInfo.age = friend.age;
                            chatPersonInfo.city = friend.city;
                            chatPersonInfo.province = friend.province;
                            chatPersonInfo.height = friend.height;
                            chatPersonInfo.educationLevel = friend.educationLevel;
                            // Rows are stored under the logged-in user's id, so each account keeps
                            // its own chat list.
                            TableChatPersonInfo.insertOrUpdate(chatPersonInfo, LoginUserInfo.getUserId());
                        }
                        EventBus.getDefault().post(new ChatPersonEBInfo("CHAT_FRIENDS_LIST"));
                        if (callback != null) {
                            callback.onCallBack();
                        }
                    }
                }
            });
            httpRequest.execute();

        }

    }

    @Override
    public void autoLogin(final Callback<Object> callback) {
        // The start time lets the success branch log how long the whole login took in
        // milliseconds.
        final long start = System.currentTimeMillis();
        String username = LoginUserInfo.getUserName();
        String password = LoginUserInfo.getPassword();

        // Both stored values must be non-empty. Otherwise the caller gets onLoadFailure with a
        // null exception, so callers must accept a null argument.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            execute(username, password, new Callback<LoginInfo>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onLoadSuccess(LoginInfo data) {
                    LOG.D("LOGIN", " 登录时长"+(System.currentTimeMillis() - start));
                    if (callback != null) {
                        callback.onLoadSuccess(data);
                    }
                }

                @Override
                public void onLoadFailure(Exception e) {
                    if (callback != null) {
                        callback.onLoadFailure(e);
                    }
                }

                @Override
                public void onLoadAbnormal() {
                    // A refused login fails the auto-login, as missing credentials do.
                    if (callback != null) {
                        // The null exception separates this case from a network failure, which
                        // always carries the caught exception.
                        callback.onLoadFailure(null);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onLoadFailure(null);
            }
        }
    }

    @Override
    public void startHeart() {
        // Both the delay and the period are 3,000,000 ms, so the first beat comes 50 minutes after
        // login.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LOG.E("createHeart","执行心跳");
                // Timer threads have no Looper, and prepare gives this one a Looper for the
                // duration of the heartbeat call.
                Looper.prepare();
                createHeart();
                // Cancelling this timer and calling startHeart again gives the next beat a fresh
                // Timer 50 minutes later, instead of reusing this timer's period.
                timer.cancel();
                startHeart();
                // Quitting before loop() makes loop process only messages already queued, such as
                // any posted during createHeart, and then return so this run can finish.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }, 3000000L, 3000000L);
    }

    @Override
    public void createHeart() {
        Map<String, String> params = new HashMap<String, String>();
        // The user id and session id are each sent only when present and not blank. With neither,
        // the request goes out with an empty parameter map.
        if (!StringUtils.isBlank(LoginUserInfo.getUserId())) {
            params.put("p2", LoginUserInfo.getUserId());
        }
        if (LoginUserInfo.getLogonInfo()!=null&&!StringUtils.isBlank(LoginUserInfo.getLogonInfo().sessionId)) {
            params.put("p1", LoginUserInfo.getLogonInfo().sessionId);
        }

        HttpRequest httpRequest = new HttpRequest("http://uc.service.example/lp-author-msc/f_120_12_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The wildcard type parses the reply without binding its body to any entity class.
                final Type type = new TypeToken<Result<?>>() {
                }.getType();
                Result<?> result = GsonHolder.getGson().fromJson(content, type);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }
        });

        httpRequest.execute();
    }
}
