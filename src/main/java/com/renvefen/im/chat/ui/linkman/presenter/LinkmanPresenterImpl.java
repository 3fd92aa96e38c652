/*
 * Loads the friend list for the contacts screen. initDate attaches a LinkmanAdapter to the
 * activity's list, then asks a MailboxDataSourceImpl for persons, with this presenter as the
 * listener. onSuccess parses the JSON reply as Result<List<ChatPersonInfo>>. On code 200 with a
 * non-null body it posts a ResultDataTask, which calls loadData, which posts a LoadDataTask that
 * gives the list to the adapter. Any other code shows the reply's msg in a toast, and nothing is
 * saved to the local database here.
 */
package com.renvefen.im.chat.ui.linkman.presenter;

import android.os.Handler;
import android.widget.Toast;

import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.adapter.LinkmanAdapter;
import com.renvefen.im.chat.ui.linkman.activity.LinkmanActivity;
import com.renvefen.im.chat.ui.mailbox.datasource.MailboxDataSource;
import com.renvefen.im.chat.ui.mailbox.datasource.impl.MailboxDataSourceImpl;
import com.renvefen.im.common.httpurl.UrlName;
import com.renvefen.braberio.presenter.LinkmanPersenter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描        述：通讯录总界面
 */

public class LinkmanPresenterImpl extends LinkmanPersenter implements BaseLoadedListener {

    private LinkmanActivity activity;
    /**
     * Package-private so LoadDataTask can reach it; it stays null until initDate runs, and
     * LoadDataTask checks for that.
     */
    LinkmanAdapter adapter;
    private MailboxDataSource mailboxSource;

    public LinkmanPresenterImpl(LinkmanActivity context) {
        this.activity = context;
        mailboxSource = new MailboxDataSourceImpl();
    }

    @Override
    public void initDate() {
        adapter = new LinkmanAdapter(activity);
        activity.listView.setAdapter(adapter);
        refreshDate();
    }

    /**
     * 刷新数据过来
     */
    @Override
    public void refreshDate() {
            loadMailboxs();
    }

    @Override
    public void loadData(final List<ChatPersonInfo> mailboxBeans) {
        // Posting through the list view queues the adapter update on the view's UI thread instead
        // of running it on the caller's thread.
        activity.listView.post(new LoadDataTask(this, mailboxBeans));
    }

    @Override
    public void loadMailboxs() {
        mailboxSource.requestPersons(this);
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object result) {
        /*异步的结果：result为空（异步请求结果需要注意）*/
        if (asyncBean.getEvent_tag().equals(UrlName.URL_N_FRIEND_QUERY)) {
            // A null result is skipped, because the reply is parsed from result.toString();
            // replies with other event tags never reach this point.
            if (result != null) {
                Type type = new ResultListType(this).getType();
                Result header = GsonHolder.getGson().fromJson(result.toString(), type);
                if (header != null) {
                    if (header.code == 200) {
                        if (((List) header.body) != null) {
                            //在ui线程加载出来最新的数据
                            Handler handler = new Handler();
                            handler.post(new ResultDataTask(this, header));
                        }
                    } else if (header != null && header.code != 200) {
                        // For a non-200 code, the server's msg is shown over whichever activity is
                        // current.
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
