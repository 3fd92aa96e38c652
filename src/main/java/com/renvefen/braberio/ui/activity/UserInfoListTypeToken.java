/*
 * Gson type token for a Result wrapping a list of UserInfo, keeping a reference to the
 * UploadIconActivity passed to it.
 */
package com.renvefen.braberio.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

class UserInfoListTypeToken extends TypeToken<Result<List<UserInfo>>> {
    final UploadIconActivity activity;

    UserInfoListTypeToken(UploadIconActivity uploadIconActivity) {
    super();
    this.activity = uploadIconActivity;
    }
}
