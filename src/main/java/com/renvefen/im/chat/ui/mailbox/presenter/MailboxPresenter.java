package com.renvefen.im.chat.ui.mailbox.presenter;

import com.renvefen.im.chat.ui.mailbox.datasource.MailboxDataSource;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;

/**
 *  Presenter抽象类.MVP中的P层
 */

public abstract class MailboxPresenter {
    /**
     * 视图
     */
    public static MailboxFragment fragment;
    /**
     * 数据操作类
     */
    public MailboxDataSource dataSource;

    /**
     * 数据加载
     */
    public abstract void loadData();
    /**
     * 初始化
     */
    public abstract void initData();

    /**
     * 刷新
     */
    public abstract void refreshData();
}
