/*
 * Reloads the conversation on the UI thread. It marks the partner's messages read, posts list and
 * mailbox refresh events and clears the partner's notification. It then replaces the adapter data
 * and scrolls to the bottom.
 */
package com.renvefen.im.chat.ui.chat.controller;

import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.notify.NotifyManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class RefreshRunnable implements Runnable {
    final ChatPresenter presenter;

    RefreshRunnable(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void run() {
        presenter.model.markMessagesRead(presenter.partnerUserId, ClientManage.getInstance().getClientId());
        EventBus.getDefault().post(new MainEntity());// 刷新列表
        final EventBus eventBus = EventBus.getDefault();
        eventBus.post(new MailBoxEntity());// 刷新信箱
        // partnerUserId must parse as an int here, since that number is the notification id.
        if (!StringUtil.isBlank(presenter.partnerUserId)) {// 移除通知
            NotifyManager.getInstance().clearNotification(Integer.parseInt(presenter.partnerUserId));
        }

        List<MsgInfo> messages = presenter.model.getMessages(presenter.partnerUserId, ClientManage.getInstance().getClientId());
        // A null result shows an empty conversation instead of passing null to the adapter.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        presenter.adapter.setMsgList(messages);
        presenter.adapter.notifyDataSetChanged();

        // Posted after notifyDataSetChanged, so the scroll runs after the new rows have been
        // handed to the list.
        presenter.scrollToBottom();

    }

}
