/*
 * Declares user lookups and a status update; only queryUserInfo types its listener, to UserInfo,
 * and it takes the listener before its search string.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.im.chat.entity.UserInfo;

public interface UserInfoApi {
    void queryUserInfo(int type, int limit, BaseLoadedListener<UserInfo> result, String searchPhone);
    void queryUserByName(String s, BaseLoadedListener result);
    void updateUserInfo(String status, BaseLoadedListener result);
}
