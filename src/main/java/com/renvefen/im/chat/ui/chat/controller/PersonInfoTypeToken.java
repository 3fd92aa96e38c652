/*
 * Gson TypeToken subclass that captures Result<List<ChatPersonInfo>> through its generic
 * superclass, used to parse the profile query response.
 */
package com.renvefen.im.chat.ui.chat.controller;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.ChatPersonInfo;

import java.util.List;

class PersonInfoTypeToken extends TypeToken<Result<List<ChatPersonInfo>>> {
    final ChatPresenter presenter;

    PersonInfoTypeToken(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }
}
