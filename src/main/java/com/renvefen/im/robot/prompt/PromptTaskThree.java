/*
 * One-shot timer task started five minutes after scheduleRandomPrompts passes its checks; like the
 * 90- and 120-second tasks, it calls runPromptOne.
 */
package com.renvefen.im.robot.prompt;

import java.util.TimerTask;

class PromptTaskThree extends TimerTask {
    final RobotPromptScheduler promptScheduler;
    PromptTaskThree(RobotPromptScheduler robotPromptScheduler) {
        this.promptScheduler = robotPromptScheduler;
    }

    @Override
    public void run() {
        promptScheduler.runPromptOne();
    }
}
