/*
 * Declares saving a LoginInfo and two listener-answered loads, one by integer login type and one
 * for the current login.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.app.entity.LoginInfo;

public interface LoginInfoApi {

    void saveLoginInfo(LoginInfo _loginInfo);

    void loadLoginInfo(int _loginType, BaseLoadedListener result);

    void loadCurrentLogin(BaseLoadedListener result);

}
