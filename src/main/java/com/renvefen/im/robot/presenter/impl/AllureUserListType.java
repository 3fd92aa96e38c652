/*
 * Gson type token whose generic supertype captures Result<List<UserInfo>>, so getType() yields the
 * full parameterised type used to parse the allure-robot response.
 */
package com.renvefen.im.robot.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

class AllureUserListType extends TypeToken<Result<List<UserInfo>>> {
    final RobotPresenterImpl presenter;

    AllureUserListType(RobotPresenterImpl presenter){
        this.presenter=presenter;
    }
}
