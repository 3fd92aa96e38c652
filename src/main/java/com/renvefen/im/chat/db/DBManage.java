/*
 * Opens the chat database once and hands out its greenDAO session, DAOs and the table helper
 * classes. getDaoMaster opens the file, getDaoSession builds one shared session on it, and
 * getInstance keeps the application context that the lazy getters later pass down. All of these
 * are cached in fields, so the database is opened only on the first request and every caller
 * shares the same session.
 */
package com.renvefen.im.chat.db;

import android.content.Context;

import chat.db.ChatPersonInfoDao;
import chat.db.DaoMaster;
import chat.db.DaoSession;
import chat.db.MsgInfoDao;
import chat.db.RobotMsgDao;

import com.renvefen.common.device.DeviceUtils;

public class DBManage {

    private static final String TAG = DBManage.class.getSimpleName();

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static Context appContext;
    private static DBManage instance;

    private DaoSession mDaoSession;
    private ChatPersonInfoDao mChatPersonInfoDao;
    private RobotMsgDB mRobotMsgDB;
    private ChatPersonInfoDB mChatPersonInfoDB;
    private MsgInfoDB mMsgInfoDB;
    private MsgInfoDao mMsgInfoDao;

    /**
     * 配置数据库
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // The file name is the package name with "chat.db" appended directly, e.g. package
            // com.example gives com.examplechat.db. DevOpenHelper drops and recreates all tables
            // when the schema version changes.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context,
                    DeviceUtils.getPackageName(context) + "chat.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 获取DBManage的实例
     */
    public static DBManage getInstance(Context appContext) {
        // Only the first call stores a context, converted to the application context; contexts
        // passed later are ignored.
        if (instance == null) {
            instance = new DBManage();
            if (DBManage.appContext == null) {
                DBManage.appContext = appContext.getApplicationContext();
            }
        }
        return instance;
    }

    /**
     * Resolves to the static shared session, so every DAO from this instance belongs to one
     * session.
     */
    private DaoSession getmDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = getDaoSession(appContext);
        }
        return mDaoSession;
    }

    public RobotMsgDao getRobotMsgDao() {
        return getmDaoSession().getRobotMsgDao();
    }

    public ChatPersonInfoDB getmChatPersonInfoDB() {
        if (mChatPersonInfoDB == null) {
            mChatPersonInfoDB = new ChatPersonInfoDB();
        }
        return mChatPersonInfoDB;
    }

    /**
     * Cached after first use; repeated calls return the same DAO.
     */
    public ChatPersonInfoDao getmChatPersonInfoDao() {
        if (mChatPersonInfoDao == null) {
            mChatPersonInfoDao = getmDaoSession().getChatPersonInfoDao();
        }
        return mChatPersonInfoDao;
    }

    public MsgInfoDB getmMsgInfoDB() {
        if (mMsgInfoDB == null) {
            mMsgInfoDB = new MsgInfoDB();
        }
        return mMsgInfoDB;
    }

    public MsgInfoDao getmMsgInfoDao() {
        if (mMsgInfoDao == null) {
            mMsgInfoDao = getmDaoSession().getMsgInfoDao();
        }
        return mMsgInfoDao;
    }

    public RobotMsgDB getmRobotMsgDB() {
        if (mRobotMsgDB == null) {
            mRobotMsgDB = new RobotMsgDB();
        }
        return mRobotMsgDB;
    }
}
