/*
 * Hands out the process-wide greenDAO session, its DAOs, and the ConfigItenDB, LoginInfoDB and
 * ReommendInfoDB helpers. getInstance must be called with a Context before anything else, because
 * it stores the application context that getmDaoSession later passes to
 * LoadInitApplication.getDaoSession. The session and the helpers are created on first request and
 * then reused, and the helpers live in static fields.
 */
package com.renvefen.braberio.greendao.db;

import android.content.Context;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.braberio.app.LoadInitApplication;

import de.greenrobot.dao.query.QueryBuilder;

public class DBManage {
    private static Context appContext;
    private static DBManage instance;
    public static ConfigItenDB mConfigItenDB;
    private static DBManage mDBManage;
    public static LoginInfoDB mLoginInfoDB;
    private static ReommendInfoDB mReommendInfoDB;
    private static final String TAG = DBManage.class.getSimpleName();
    private DaoSession mDaoSession;


    //当然这种不好，不支持多线程操作，如需要自行加synchronized
    public static DBManage getInstance(Context context) {
        if (instance == null) {
            instance = new DBManage();
            if (appContext == null) {
                // Keeping the application context, not the caller's, avoids holding an Activity
                // for the life of the process.
                appContext = context.getApplicationContext();
                // greenDAO's SQL and bound-value logging follow the app's log setting, read once
                // when the instance is first created.
                QueryBuilder.LOG_SQL = InstanceUtilApplication.getconfigAllowLog();
                QueryBuilder.LOG_VALUES = InstanceUtilApplication.getconfigAllowLog();
            }
        }

        return instance;
    }


    private ConfigItemDao getmConfigItemDao() {
        return getmDaoSession().getConfigItemDao();
    }

    private LoginInfoDao getLoginInfoDao() {
        return getmDaoSession().getLoginInfoDao();
    }

    public ReommendInfoDao getReommendInfoDao() {
        return getmDaoSession().getReommendInfoDao();
    }

    public QuestionDao getQuestionDao(){
        return getmDaoSession().getQuestionDao();
    }

    public AnswerDao getAnswerDao(){
        return getmDaoSession().getAnswerDao();
    }

    public ConfigItenDB getmConfigItenDB() {

        if (mConfigItenDB == null) {
            mConfigItenDB = new ConfigItenDB(getmConfigItemDao());
        }
        return mConfigItenDB;
    }

    public LoginInfoDB getLoginInfoDB() {
        if (mLoginInfoDB == null) {
            mLoginInfoDB = new LoginInfoDB(getLoginInfoDao());
        }
        return mLoginInfoDB;
    }

    public ReommendInfoDB getReommendInfoDB() {
        if (mReommendInfoDB == null) {
            mReommendInfoDB = new ReommendInfoDB(getReommendInfoDao(),getQuestionDao(),getAnswerDao());
        }
        return mReommendInfoDB;
    }

    public DaoSession getmDaoSession() {
        if (mDaoSession == null) {
            // Cached after the first call, so every DAO and helper handed out here shares one
            // session and its identity scopes.
            mDaoSession = LoadInitApplication.getDaoSession(appContext);
        }
        return mDaoSession;
    }
}
