/*
 * Holds one DAO per entity type for a single database connection. The constructor clones each
 * table's DaoConfig from the shared map and gives the clone its own identity scope of the
 * requested type. It then builds the DAO on that config and registers it under its entity class.
 * clear empties the identity scopes, dropping entities cached by this session without touching the
 * database.
 */
package com.renvefen.braberio.greendao.db;

import android.database.sqlite.SQLiteDatabase;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.im.chat.entity.UserInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configItemDaoConfig;
    private final DaoConfig loginInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig reommendInfoDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig answerDaoConfig;

    private final ConfigItemDao configItemDao;
    private final LoginInfoDao loginInfoDao;
    private final UserInfoDao userInfoDao;
    private final ReommendInfoDao reommendInfoDao;
    private final QuestionDao questionDao;
    private final AnswerDao answerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scopes, so two sessions built from the same
        // map do not share cached entities. A DAO class missing from the map fails here with a
        // NullPointerException.
        configItemDaoConfig = daoConfigMap.get(ConfigItemDao.class).clone();
        configItemDaoConfig.initIdentityScope(identityScopeType);

        loginInfoDaoConfig = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoDaoConfig.initIdentityScope(identityScopeType);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(identityScopeType);

        reommendInfoDaoConfig = daoConfigMap.get(ReommendInfoDao.class).clone();
        reommendInfoDaoConfig.initIdentityScope(identityScopeType);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(identityScopeType);

        answerDaoConfig = daoConfigMap.get(AnswerDao.class).clone();
        answerDaoConfig.initIdentityScope(identityScopeType);

        configItemDao = new ConfigItemDao(configItemDaoConfig, this);
        loginInfoDao = new LoginInfoDao(loginInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        reommendInfoDao = new ReommendInfoDao(reommendInfoDaoConfig, this);

        questionDao = new QuestionDao(questionDaoConfig, this);

        answerDao = new AnswerDao(answerDaoConfig, this);

        // Registration ties each entity class to its DAO, so the base session's generic insert,
        // update, delete and load calls dispatch on the object's class.
        registerDao(ConfigItem.class, configItemDao);
        registerDao(LoginInfo.class, loginInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ReommendInfo.class, reommendInfoDao);
        registerDao(Question.class, questionDao);
        registerDao(Answer.class, answerDao);
    }
    
    /**
     * After clearing, a load of a previously cached key reads a new instance from the database
     * instead of returning the cached object.
     */
    public void clear() {
        configItemDaoConfig.getIdentityScope().clear();
        loginInfoDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        reommendInfoDaoConfig.getIdentityScope().clear();

        questionDaoConfig.getIdentityScope().clear();

        answerDaoConfig.getIdentityScope().clear();
    }

    public ConfigItemDao getConfigItemDao() {
        return configItemDao;
    }

    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ReommendInfoDao getReommendInfoDao() {
        return reommendInfoDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public AnswerDao getAnswerDao() {
        return answerDao;
    }

}
