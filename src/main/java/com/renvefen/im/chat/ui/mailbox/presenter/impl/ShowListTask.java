/*
 * Runnable that showList posts to the mailbox list view. It hands the contacts to the static
 * adapter and, if the list is non-empty, switches the loading layout to content.
 */
package com.renvefen.im.chat.ui.mailbox.presenter.impl;

import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.chat.ui.mailbox.presenter.MailboxPresenter;
import com.renvefen.widget.library.loadingview.LoadingLayout;

import java.util.List;

class ShowListTask implements Runnable {

    final MailboxPresenterImpl presenter;
    final List mailboxBeans;

    ShowListTask(MailboxPresenterImpl mailboxpresenterimpl, List list) {
        //加载本地保存的通讯录显示到view上
        presenter = mailboxpresenterimpl;
        mailboxBeans = list;
    }

    @Override
    public void run()
    {
        MailboxPresenterImpl.adapter.setChatPersons(mailboxBeans);
        // An empty list leaves the loading layout as it was; when the fragment's loadingLayout is
        // null, the layout inside the static content view is used instead.
        if (mailboxBeans.size() > 0) {
            if (MailboxPresenter.fragment.loadingLayout != null) {
                MailboxPresenter.fragment.loadingLayout.showContent();
            } else {
                ((LoadingLayout)MailboxFragment.contentView.findViewById(ViewIds.loading_layout)).showContent();
            }
        }
    }
}
