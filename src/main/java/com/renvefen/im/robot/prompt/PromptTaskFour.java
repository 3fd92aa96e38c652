/*
 * One-shot timer task started by scheduleIdlePrompt; when it fires on the timer thread it hands
 * off to runPromptTwo.
 */
package com.renvefen.im.robot.prompt;

import java.util.TimerTask;

class PromptTaskFour extends TimerTask {
    final RobotPromptScheduler scheduler;
    PromptTaskFour(RobotPromptScheduler robotPromptScheduler) {
        this.scheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        scheduler.runPromptTwo();
    }
}
