/*
 * Posted to the UI thread by runPromptTwo, it calls fetchAllureRobot on the scheduler's shared
 * presenter instead of fetchRobot.
 */
package com.renvefen.im.robot.prompt;

class PromptRepeatRunnable implements Runnable {
    final RobotPromptScheduler scheduler;
    PromptRepeatRunnable(RobotPromptScheduler robotPromptScheduler) {
        this.scheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        scheduler.promptHelper.fetchAllureRobot();
    }
}
