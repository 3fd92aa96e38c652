/*
 * Holds one scheduler and one RobotMsgPresenter, both created on the first getInstance call.
 * scheduleNextCheck starts a RobotReplyTask one minute later, and that task reschedules itself
 * through this class.
 */
package com.renvefen.im.robot.reply;

import com.renvefen.im.robot.presenter.RobotMsgPresenter;
import com.renvefen.im.robot.presenter.impl.RobotMsgPresenterImpl;

import java.util.Timer;

public class RobotMsgScheduler {
    public static RobotMsgScheduler instance;
    public static RobotMsgPresenter robotService;

    public static  RobotMsgScheduler getInstance() {
        if (instance == null) {
            instance = new RobotMsgScheduler();
            // Created only together with the first instance, so robotService stays null until
            // getInstance has run.
            robotService = new RobotMsgPresenterImpl();
        }
        return instance;
    }

    public void triggerRobotMsgs() {
        robotService.fetchRobotMsgs();
    }

    public void scheduleNextCheck() {
        new Timer().schedule(new RobotReplyTask(this), 1000 * 60);
    }
}
