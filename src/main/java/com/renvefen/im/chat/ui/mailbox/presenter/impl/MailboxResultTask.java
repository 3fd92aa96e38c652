/*
 * Runnable posted from MailboxPresenterImpl.onSuccess. It saves the fetched contacts to the local
 * database, then calls loadData so the list is redrawn from the saved rows.
 */
package com.renvefen.im.chat.ui.mailbox.presenter.impl;

import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.ui.mailbox.presenter.MailboxPresenter;

import java.util.List;

class MailboxResultTask implements Runnable {

    final MailboxPresenterImpl presenter;
    final Result header;

    MailboxResultTask(MailboxPresenterImpl presenter, Result result) {
        //在ui线程加载出来最新的数据
        this.presenter = presenter;
        header = result;
    }

    @Override
    public void run()
    {
        presenter.dataSource.saveLocalPersons((List)header.body, MailboxPresenter.fragment.getActivity());//数据保存到本地
        presenter.loadData();
    }
}
