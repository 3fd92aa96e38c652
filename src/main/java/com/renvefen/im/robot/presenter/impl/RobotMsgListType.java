/*
 * Gson type token whose generic supertype captures Result<List<RobotMsg>>, so getType() yields the
 * full parameterised type used to parse the robot message response.
 */
package com.renvefen.im.robot.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.RobotMsg;

import java.util.List;

class RobotMsgListType extends TypeToken<Result<List<RobotMsg>>> {
    final RobotMsgPresenterImpl presenter;

    RobotMsgListType(RobotMsgPresenterImpl presenter){
        this.presenter=presenter;
    }
}
