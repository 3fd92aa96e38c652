/*
 * Runnable posted by LinkmanPresenterImpl.loadData that gives the fetched contacts to the
 * presenter's adapter; it does nothing if initDate has not yet created the adapter.
 */
package com.renvefen.im.chat.ui.linkman.presenter;

import java.util.List;

class LoadDataTask implements Runnable {

    final LinkmanPresenterImpl presenter;
    final List mailboxBeans;

    LoadDataTask(LinkmanPresenterImpl linkmanpresenterimpl, List list) {
        //通讯录显示出来
        presenter = linkmanpresenterimpl;
        mailboxBeans = list;
    }

    @Override
    public void run() {
        if (presenter.adapter != null) {
            presenter.adapter.setChatPersons(mailboxBeans);
        }
    }
}
