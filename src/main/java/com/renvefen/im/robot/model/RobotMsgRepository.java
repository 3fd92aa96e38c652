/*
 * Declares access to robot message templates. It covers a local lookup by message type, clearing
 * and saving the local copy, and an asynchronous remote fetch reported through a listener.
 */
package com.renvefen.im.robot.model;

import android.content.Context;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.im.chat.db.RobotMsg;

import java.util.List;

public interface RobotMsgRepository {
    RobotMsg findRobotMsg(String msgType);

    void clearRobotMsgs(Context context);

    void fetchRobotMsgs(BaseLoadedListener loadedListener);

    void saveRobotMsgs2(List<RobotMsg> bodys);
}
