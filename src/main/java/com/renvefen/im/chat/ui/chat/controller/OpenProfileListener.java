/*
 * Handles taps on the personal data area by posting a MainEntity event with code 3, whose mUserId
 * is the static ChatPresenter.chatUserId; subscribers decide what opens.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.view.View;

import com.renvefen.entity.eventbus.MainEntity;

import de.greenrobot.event.EventBus;

class OpenProfileListener implements View.OnClickListener {
    final ChatPresenter presenter;

    OpenProfileListener(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onClick(View v) {
        MainEntity mainEntity = new MainEntity(3, null);
        mainEntity.mUserId = ChatPresenter.chatUserId;
        EventBus.getDefault().post(mainEntity);
    }
}
