/*
 * Presenter for the mailbox fragment's contact list. initData sets a new MailboxAdapter on the
 * fragment's list and calls refreshData; like loadData, that only posts a LoadCachedTask to show
 * what is stored locally. When this presenter is the listener for a friend query, onSuccess parses
 * the reply, posts a MailboxResultTask that saves the list and reloads it, and switches the
 * loading layout to content, empty or error. The fragment is an inherited static field and the
 * adapter is static, and the helper tasks use both. The most recently created presenter therefore
 * decides which fragment they update.
 */
package com.renvefen.im.chat.ui.mailbox.presenter.impl;

import android.os.Handler;
import android.widget.Toast;

import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.adapter.MailboxAdapter;
import com.renvefen.im.chat.ui.mailbox.datasource.impl.MailboxDataSourceImpl;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.im.chat.ui.mailbox.presenter.MailboxPresenter;
import com.renvefen.im.common.httpurl.UrlName;

import java.lang.reflect.Type;
import java.util.List;

public class MailboxPresenterImpl extends MailboxPresenter implements BaseLoadedListener {
    /**
     * Static so that ShowListTask can reach it through the class; it is replaced each time
     * initData runs.
     */
    public static MailboxAdapter adapter;

    public MailboxPresenterImpl(MailboxFragment fragment) {
        // Writes the static fragment field that the task classes read.
        this.fragment = fragment;
        this.dataSource = new MailboxDataSourceImpl();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        adapter = new MailboxAdapter(fragment);
        fragment.getMailboxList().setAdapter(adapter);
        refreshData();
    }

    /**
     * 展示列表
     *
     */
    public void showList(final List<ChatPersonInfo> mailboxBeans) {
        // Content is shown immediately only for a non-empty list; the adapter update itself is
        // deferred by posting to the list view.
        if (mailboxBeans.size() > 0) {
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.showContent();
            }
        }
        fragment.getMailboxList().post(new ShowListTask(this, mailboxBeans));
    }

    /**
     * 数据加载
     */
    @Override
    public void loadData() {
        //在ui线程加载出来最新的数据
        new Handler().post(new LoadCachedTask(this));
    }

    @Override
    public void refreshData() {
        loadData();
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object result) {
        /*异步的结果：result为空（异步请求结果需要注意）*/
        fragment.loadingLayout.showContent();
        if (asyncBean.getEvent_tag().equals(UrlName.URL_N_FRIEND_QUERY)) {
            if (result != null) {
                Type type = new MailboxResultType(this).getType();
                Result header = GsonHolder.getGson().fromJson(result.toString(), type);
                if (header != null) {
                    if (header.code == 200) {
                        if (fragment.loadingLayout != null) {
                            fragment.loadingLayout.showContent();
                        }
                        // Example: a reply with code 200 and body [] still posts a
                        // MailboxResultTask, because here only a null body leads to the empty
                        // state.
                        if (((List) header.body) != null) {
                            //异步请求过来的数据放入到SQLITE数据库中
                            new Handler().post(new MailboxResultTask(this, header));
                        } else {
                            if (fragment.loadingLayout != null) {
                                fragment.loadingLayout.showEmpty();
                            }
                        }
                    } else if (header != null && header.code != 200) {
                        if (fragment.loadingLayout != null) {
                            fragment.loadingLayout.showError();
                        }
                        Toast.makeText(AppManager.getAppManager().currentActivity(), header.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onError(AsyncBean asyncBean, int code, String message) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int code, String message) {

    }
}
