/*
 * Declares login calls: sendLoginCode and queryLogin take one string and no callback, while
 * loginWithResult and login take the same two strings and hand back LoginInfo through a Result or
 * a listener.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.LoginInfo;

public interface LoginApi {
    void sendLoginCode(String phoneNumberParameterName);

    void queryLogin(String phoneNumber);

    void loginWithResult(String phoneNumberParameterName, String validationCode, Result<LoginInfo> result);

    void login(String phoneNumberParameterName, String validationCode, BaseLoadedListener<LoginInfo> load);

    void logout(BaseLoadedListener load);
}
