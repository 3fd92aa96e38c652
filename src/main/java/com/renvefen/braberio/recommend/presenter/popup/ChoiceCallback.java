/*
 * AnswerSelectListener attached by ShowDialogTask. All three answers make the same call to
 * TipsManager with the context and recommendation held by that task, so the selected button is
 * told apart only by the type value passed in.
 */
package com.renvefen.braberio.recommend.presenter.popup;

import com.renvefen.braberio.recommend.dialog.AnswerSelectListener;
import com.renvefen.braberio.tips.TipsManager;

class ChoiceCallback implements AnswerSelectListener {
    final ShowDialogTask task;

    ChoiceCallback(ShowDialogTask showdialogtask) {
        task = showdialogtask;
    }

    @Override
    public void onHurriedlySelected(int i) {
        TipsManager.getInstance().handleButtonClick(task.appContext, i, task.reommendInfo);
    }

    @Override
    public void onMightBeSelected(int i) {
        TipsManager.getInstance().handleButtonClick(task.appContext, i, task.reommendInfo);
    }

    @Override
    public void onMustBeSelected(int i) {
        TipsManager.getInstance().handleButtonClick(task.appContext, i, task.reommendInfo);
    }
}
