/*
 * Runnable that takes the body of a parsed friend-query Result, casts it to a raw List and passes
 * it to LinkmanPresenterImpl.loadData; onSuccess posts it only when that body is non-null.
 */
package com.renvefen.im.chat.ui.linkman.presenter;

import com.renvefen.entity.http.Result;

import java.util.List;

class ResultDataTask implements Runnable {

    final LinkmanPresenterImpl presenter;
    final Result header;

    ResultDataTask(LinkmanPresenterImpl linkmanpresenterimpl, Result result) {
        presenter = linkmanpresenterimpl;
        header = result;
    }

    @Override
    public void run()
    {
        presenter.loadData((List)header.body);
    }
}
