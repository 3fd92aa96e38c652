/*
 * Abstract presenter for robot message templates. Subclasses set repository and implement the
 * remote fetch and the lookup by type through it.
 */
package com.renvefen.im.robot.presenter;

import com.renvefen.im.robot.model.RobotMsgRepository;
import com.renvefen.im.chat.db.RobotMsg;

public abstract class RobotMsgPresenter {
    public RobotMsgRepository repository;

    public abstract void fetchRobotMsgs() ;

    public abstract RobotMsg findMsgByType(String type) ;

}
