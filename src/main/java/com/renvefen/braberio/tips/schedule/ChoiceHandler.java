/*
 * Forwards each answer from the same-city dialog to TipsManager.handleButtonClick. It passes the
 * clicked id, the current activity and the shown recommendation, reached through ShowDialogTask
 * and its DelayedShowTask. The three callbacks behave identically, so only the id tells the
 * answers apart.
 */
package com.renvefen.braberio.tips.schedule;

import com.tool.ui.AppManager;
import com.renvefen.braberio.tips.TipsManager;
import com.renvefen.braberio.recommend.dialog.SameCityAnswerListener;

class ChoiceHandler implements SameCityAnswerListener {
    final ShowDialogTask task;

    ChoiceHandler(ShowDialogTask showDialogTask) {
        this.task = showDialogTask;
    }

    @Override
    public void onMustBeSelected(int id) {
        TipsManager.getInstance().handleButtonClick(AppManager.getAppManager().currentActivity(), id, task.task.info);
    }

    @Override
    public void onMightBeSelected(int id) {
        TipsManager.getInstance().handleButtonClick(AppManager.getAppManager().currentActivity(), id, task.task.info);
    }

    @Override
    public void onHurriedlySelected(int id) {
        TipsManager.getInstance().handleButtonClick(AppManager.getAppManager().currentActivity(), id, task.task.info);
    }
}
