/*
 * Runnable that shows the contacts saved locally for the current client. It loads them through the
 * presenter's data source, using the static fragment's activity as context, and passes a non-null
 * list to showList. A null list switches the loading layout to its empty state, falling back to
 * the layout inside the static content view. With no client id, the error state is shown instead.
 */
package com.renvefen.im.chat.ui.mailbox.presenter.impl;

import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.chat.ui.mailbox.presenter.MailboxPresenter;
import com.renvefen.widget.library.loadingview.LoadingLayout;

import java.util.List;

class LoadCachedTask implements Runnable {

    final MailboxPresenterImpl presenter;

    LoadCachedTask(MailboxPresenterImpl mailboxpresenterimpl) {
        //加载本地联系人
        presenter = mailboxpresenterimpl;
    }

    @Override
    public void run() {
        // The client id is the key for the local query, so without one nothing is read.
        if (ClientManage.getInstance().getClientId() != null) {
            List<ChatPersonInfo> mailboxBeans = presenter.dataSource.loadLocalPersons(ClientManage.getInstance().getClientId(), MailboxPresenter.fragment.getActivity());
            if (mailboxBeans != null) {
                presenter.showList(mailboxBeans);
            } else {
                if (MailboxPresenter.fragment.loadingLayout != null) {
                    MailboxPresenter.fragment.loadingLayout.showEmpty();
                } else if (MailboxFragment.contentView != null) {
                    ((LoadingLayout)MailboxFragment.contentView.findViewById(ViewIds.loading_layout)).showEmpty();
                }
            }
        } else {
            if (MailboxPresenter.fragment.loadingLayout != null) {
                MailboxPresenter.fragment.loadingLayout.showError();
            }
        }
    }
}
