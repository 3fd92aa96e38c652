/*
 * Runnable posted by RecommendManager that, when it fires, creates a NationwideManDialog for the
 * stored recommendation, shows it and attaches a ChoiceCallback that forwards answer taps to
 * TipsManager.
 */
package com.renvefen.braberio.recommend.presenter.popup;

import android.app.Activity;
import android.content.Context;

import com.tool.ui.AppManager;
import com.renvefen.braberio.recommend.dialog.NationwideManDialog;
import com.renvefen.braberio.greendao.db.ReommendInfo;

class ShowDialogTask implements Runnable {
    final RecommendManager manager;
    final Context appContext;
    final ReommendInfo reommendInfo;

    ShowDialogTask(RecommendManager recommendmanager, Context context, ReommendInfo reommendinfo) {
        manager = recommendmanager;
        appContext = context;
        reommendInfo = reommendinfo;
    }

    @Override
    public void run() {
        // appContext is cast to Activity, so it must be one; the task returns without showing
        // anything when the context is null or AppManager's judgeActivity check fails.
        if (appContext == null || !AppManager.getAppManager().judgeActivity((Activity) appContext)) {
            return;
        }
        manager.dialog = new NationwideManDialog(appContext);
        // The sex value is turned into a String by concatenation with "".
        manager.dialog.showDialog(reommendInfo.getSex() + "", reommendInfo);
        manager.dialog.dialog.show();
        // The listener is set after show(), but taps are handled on this same thread only after
        // run() returns, so none are missed.
        manager.dialog.setListener(new ChoiceCallback(this));
    }
}
