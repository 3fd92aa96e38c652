/*
 * Declares two listener-answered steps whose types chain: fetchThreadUserInfo turns a token, an
 * open id and an int type into a Result<ThreadLoginUserInfo>, and threadLogin takes that user info
 * and yields a Result<LoginInfo>.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.ThreadLoginUserInfo;
import com.renvefen.braberio.app.entity.LoginInfo;

public interface ThreadLoginApi {
    void fetchThreadUserInfo(String _accessToken,
                             String _openId,
                             int _type,
                             final BaseLoadedListener<Result<ThreadLoginUserInfo>> _result);

    void threadLogin(ThreadLoginUserInfo _threadLoginUserInfo,
                     BaseLoadedListener<Result<LoginInfo>> _result);
}
