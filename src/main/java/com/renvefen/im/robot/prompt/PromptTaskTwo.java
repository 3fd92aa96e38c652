/*
 * One-shot timer task started 120 seconds after scheduleRandomPrompts passes its checks; it calls
 * runPromptOne on the scheduler.
 */
package com.renvefen.im.robot.prompt;

import java.util.TimerTask;

class PromptTaskTwo extends TimerTask {
    final RobotPromptScheduler scheduler;
    PromptTaskTwo(RobotPromptScheduler robotPromptScheduler) {
        this.scheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        scheduler.runPromptOne();
    }
}
