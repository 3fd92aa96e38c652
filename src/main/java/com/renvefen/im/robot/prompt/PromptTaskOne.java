/*
 * One-shot timer task started 90 seconds after scheduleRandomPrompts passes its checks; it calls
 * runPromptOne on the scheduler.
 */
package com.renvefen.im.robot.prompt;

import java.util.TimerTask;

class PromptTaskOne extends TimerTask {
    final RobotPromptScheduler promptScheduler;
    PromptTaskOne(RobotPromptScheduler robotPromptScheduler) {
        this.promptScheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        promptScheduler.runPromptOne();
    }
}
