/*
 * Posted to the UI thread by runPromptOne, it asks the scheduler's shared presenter to fetch a
 * robot.
 */
package com.renvefen.im.robot.prompt;

class PromptOnceRunnable implements Runnable {
    final RobotPromptScheduler scheduler;
    PromptOnceRunnable(RobotPromptScheduler robotPromptScheduler) {
        this.scheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        scheduler.promptHelper.fetchRobot();
    }
}
