/*
 * Declares user queries by device id or user id; queryUser's listener is typed to UserInfo, while
 * the other two are raw.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.im.chat.entity.UserInfo;

public interface UserQueryApi {
    void queryUser(String deviceId, final BaseLoadedListener<UserInfo> _result);

    void queryUserStatus(String _userId, BaseLoadedListener _result);

    void queryUserDetail(String _userId, BaseLoadedListener _result);
}
