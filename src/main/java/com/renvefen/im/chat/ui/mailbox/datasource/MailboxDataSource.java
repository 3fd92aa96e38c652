/*
 * Contract for contact data: requestPersons starts a remote fetch that reports to the given
 * listener, while the other two methods read and write the contacts stored on the device for a
 * user.
 */
package com.renvefen.im.chat.ui.mailbox.datasource;

import android.content.Context;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.im.chat.db.ChatPersonInfo;

import java.util.List;

public interface MailboxDataSource {
    /**
     * 请求联系人数据
     */
    void requestPersons(BaseLoadedListener baseLoadedListener);

    /**
     * 获取本地联系人数据
     */
    List<ChatPersonInfo> loadLocalPersons(String currentUserId, Context context);

    /**
     * 保存本地联系人数据
     */
    void saveLocalPersons(List<ChatPersonInfo> persons, Context context);
}
