/*
 * Gson TypeToken subclass that captures Result<List<ChatPersonInfo>>, so onSuccess parses the
 * reply body as typed contacts; the stored presenter is not part of the type.
 */
package com.renvefen.im.chat.ui.mailbox.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.ChatPersonInfo;

import java.util.List;

class MailboxResultType extends TypeToken<Result<List<ChatPersonInfo>>> {

    final MailboxPresenterImpl presenter;

    MailboxResultType(MailboxPresenterImpl mailboxpresenterimpl) {
        this.presenter = mailboxpresenterimpl;
    }
}
