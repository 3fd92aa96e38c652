/*
 * Fetches contacts and stores them. Rows are read and written as ChatPersonInfo through the
 * DBManage database for the given context. The friend-query request is built from the URL
 * registered under that name plus the client's shared request params, and HttpRequest sends it.
 * Saving stamps each row with the current client id, and loadLocalPersons later queries rows by
 * that id.
 */
package com.renvefen.im.chat.ui.mailbox.datasource.impl;

import android.content.Context;

import com.logging.config.DebugLog;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.DBManage;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.ui.mailbox.datasource.MailboxDataSource;
import com.renvefen.im.common.httpurl.HttpUrlManage;
import com.renvefen.im.common.httpurl.UrlName;

import java.util.List;

public class MailboxDataSourceImpl implements MailboxDataSource {

    @Override
    public List<ChatPersonInfo> loadLocalPersons(String currentUserId, Context context) {
        return DBManage.getInstance(context).getmChatPersonInfoDB().obtainChatPersonInfo(currentUserId);
    }

    @Override
    public void requestPersons(BaseLoadedListener baseLoadedListener) {
        AsyncBean asyncBean = new AsyncBean();
        // Method code 2 is passed to HttpRequest unchanged; the event tag set next is what the
        // onSuccess handlers compare to recognise this reply.
        asyncBean.setMethod(2);
        asyncBean.setEvent_tag(UrlName.URL_N_FRIEND_QUERY);
        String method = HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_FRIEND_QUERY);
        asyncBean.setUrl(method);
        asyncBean.setParams(YSClient.getInstance().getmRequestParams());
        sendRequest(asyncBean, baseLoadedListener);
    }

    /**
     * 发送请求
     */
    public void sendRequest(AsyncBean asyncBean, BaseLoadedListener baseLoadedListener) {
        HttpRequest.getInstance()
                .getDate(asyncBean, baseLoadedListener);
    }

    @Override
    public void saveLocalPersons(List<ChatPersonInfo> persons, Context context) {
        // Each row gets friendId copied from userId, the current time formatted as its update
        // time, and the current client id as owner; persons must be non-null, and
        // MailboxResultTask passes only a non-null body.
        for (ChatPersonInfo person : persons) {
            person.setFriendId(person.getUserId());
            person.setUpdateTime(DateUtils.formatDateTime(System.currentTimeMillis()));
            person.setCurrentUserId(ClientManage.getInstance().getClientId());
            long success = DBManage.getInstance(context).getmChatPersonInfoDB().saveChatPersonInfo(person);
            DebugLog.log(success);
        }
    }
}
