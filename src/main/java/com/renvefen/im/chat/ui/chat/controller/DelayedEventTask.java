/*
 * Timer task scheduled by showUnlockTip; after the 3 second delay it posts a MainEntity event with
 * code 5 from the timer thread.
 */
package com.renvefen.im.chat.ui.chat.controller;

import com.renvefen.entity.eventbus.MainEntity;

import de.greenrobot.event.EventBus;

import java.util.TimerTask;

class DelayedEventTask extends TimerTask {
    final ChatPresenter presenter;

    DelayedEventTask(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MainEntity(5, null));
    }
}
