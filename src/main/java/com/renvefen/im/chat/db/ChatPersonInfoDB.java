/*
 * Runs the friend-profile queries and writes for ChatPersonInfo rows through the greenDAO DAO held
 * by DBManage. Each method fetches the DAO afresh via DBManage.getInstance with the current
 * activity; only the first call to DBManage keeps a context, so later activities reach the same
 * cached DAO. Every query narrows rows by the logged-in user's id, and the delete-all method
 * builds on the list query.
 */
package com.renvefen.im.chat.db;

import chat.db.ChatPersonInfoDao;

import com.tool.ui.AppManager;
import com.renvefen.common.text.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ChatPersonInfoDB {

    private static ChatPersonInfoDB mChatPersonInfoDB;

    /**
     * Made lazily with no locking; the class keeps no state of its own, so the separate instance
     * that DBManage.getmChatPersonInfoDB creates behaves the same.
     */
    public static ChatPersonInfoDB getInstance() {
        if (mChatPersonInfoDB == null) {
            mChatPersonInfoDB = new ChatPersonInfoDB();
        }
        return mChatPersonInfoDB;
    }

    /**
     * 查询好友信息
     */
    public List<ChatPersonInfo> findChatPersonInfoById(String currentUserId) {
        // A blank id returns null instead of an empty list; delChatPersonInfo(String) relies on
        // that to do nothing.
        if (StringUtil.isBlank(currentUserId)) {
            return null;
        }
        QueryBuilder<ChatPersonInfo> qb = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().queryBuilder();
        qb.where(ChatPersonInfoDao.Properties.CurrentUserId.eq(currentUserId));
        return qb.list();
    }

    /**
     * 查询好友信息数量
     */
    public long findChatPersonInfoNumberById(String currentUserId) {
        QueryBuilder<ChatPersonInfo> qb = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().queryBuilder();
        qb.where(ChatPersonInfoDao.Properties.CurrentUserId.eq(currentUserId));
        return qb.count();
    }

    /**
     * 查询好友信息
     */
    public ChatPersonInfo findChatPersonInfoById(String formId, String currentUserId) {
        QueryBuilder<ChatPersonInfo> qb = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().queryBuilder();
        qb.where(ChatPersonInfoDao.Properties.FriendId.eq(formId), ChatPersonInfoDao.Properties.CurrentUserId.eq(currentUserId));
        // Returns the first row for this friend under this user, or null when none matches.
        return qb.list().size() > 0 ? qb.list().get(0) : null;
    }

    /**
     * 查询好友信息
     */
    public long searchChatPersonInfoById(String formId, String currentUserId) {
        QueryBuilder<ChatPersonInfo> qb = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().queryBuilder();
        qb.where(ChatPersonInfoDao.Properties.FriendId.eq(formId), ChatPersonInfoDao.Properties.CurrentUserId.eq(currentUserId));
        // Returns how many rows match, so zero means the friend is not yet stored for this user.
        return qb.count();
    }

    /**
     * 查询好友信息
     */
    public List<ChatPersonInfo> obtainChatPersonInfo(String currentUserId) {
        QueryBuilder<ChatPersonInfo> qb = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().queryBuilder();
        qb.where(ChatPersonInfoDao.Properties.CurrentUserId.eq(currentUserId));
        // Oldest updateTime first, compared as the stored text.
        qb.orderAsc(ChatPersonInfoDao.Properties.UpdateTime);
        return qb.list();
    }

    /**
     * 保存好友信息
     */
    public long saveChatPersonInfo(ChatPersonInfo msgInfo) {
        // Returns the row id greenDAO reports for the insert.
        return DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().insert(msgInfo);
    }

    /**
     * 删除一个好友信息
     */
    public void delChatPersonInfo(ChatPersonInfo personInfo) {
        DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().delete(personInfo);
    }

    /**
     * 删除好友信息
     */
    public void delChatPersonInfo(String currentUserId) {
        // Loads the user's rows, then deletes them one at a time by key.
        List<ChatPersonInfo> chatPersonInfoList = findChatPersonInfoById(currentUserId);
        if (chatPersonInfoList == null) {
            return;
        }
        for (ChatPersonInfo main : chatPersonInfoList) {
            delChatPersonInfo(main);
        }
    }

    /**
     * 更新好友信息
     */
    public void upChatPersonInfo(ChatPersonInfo personInfo) {
        DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmChatPersonInfoDao().update(personInfo);
    }

}
