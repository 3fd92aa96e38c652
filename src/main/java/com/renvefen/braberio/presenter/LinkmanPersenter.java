/*
 * Abstract base, not a Presenter, holding one MailboxDataSource per instance and four abstract
 * loading methods for subclasses.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.mailbox.datasource.MailboxDataSource;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;

import java.util.List;

public abstract class LinkmanPersenter{

    public MailboxDataSource mMailboxModel;

    /**
     * Static, so assigning it through any subclass instance replaces the fragment seen by all of
     * them.
     */
    public static MailboxFragment mMailboxFragment;

    public abstract void initDate();

    public abstract void refreshDate();

    public abstract void loadData(List<ChatPersonInfo> data);

    public abstract void loadMailboxs();
}
