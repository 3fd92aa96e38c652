/*
 * Runs on the UI thread to build and show the recommendation dialog for the current activity,
 * replacing the scheduler's dialog field.
 */
package com.renvefen.braberio.tips.schedule;

import com.tool.ui.AppManager;
import com.renvefen.braberio.recommend.dialog.SameCityManDialog;

class ShowDialogTask implements Runnable {
    final DelayedShowTask task;

    ShowDialogTask(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scheduler.dialog = new SameCityManDialog(AppManager.getAppManager().currentActivity(), task.info.getSex() + "");
        task.scheduler.dialog.showDialog(task.info.getSex() + "", task.info);

        // The listener is attached before show, so every answer reaches TipsManager through
        // ChoiceHandler.
        task.scheduler.dialog.setListener(new ChoiceHandler(this));
        task.scheduler.dialog.dialog.show();

    }
}
