/*
 * Reads and writes LoginInfo rows through LoginInfoDao. userId serves as the lookup key for
 * upserts, and the largest LoginTime marks the most recent login. insertOrUpdate uses getLoginById
 * to choose between update and insert, copying the stored primary key so the update reaches the
 * existing row.
 */
package com.renvefen.braberio.greendao.db;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.string.StringUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class LoginInfoDB {
    private LoginInfoDao mLoginInfoDao;

    public LoginInfoDB(LoginInfoDao loginInfoDao) {
        this.mLoginInfoDao = loginInfoDao;
    }


    public LoginInfo getLoginById(String userId) {
        QueryBuilder<LoginInfo> builder = mLoginInfoDao.queryBuilder();
        builder.where(LoginInfoDao.Properties.UserId.eq(userId));
        builder.build();
        List<LoginInfo> mLoginInfos = builder.list();
        if (mLoginInfos != null && mLoginInfos.size() > 0) {
            return mLoginInfos.get(0);
        } else {
            return null;
        }
    }


    public LoginInfo getLoginByTime() {
        QueryBuilder<LoginInfo> builder = mLoginInfoDao.queryBuilder();
        // Descending LoginTime with limit 1 returns only the latest login. An empty table gives
        // null.
        builder.orderDesc(LoginInfoDao.Properties.LoginTime);
        builder.limit(1);
        builder.build();
        List<LoginInfo> mLoginInfos = builder.list();
        if (mLoginInfos != null && mLoginInfos.size() > 0) {
            return mLoginInfos.get(0);
        } else {
            return null;
        }
    }

    public long saveLoignInfo(LoginInfo mLoginInfo) {
        return mLoginInfoDao.insert(mLoginInfo);
    }

    public void updateLoingInfo(LoginInfo mLoginInfo) {
        mLoginInfoDao.update(mLoginInfo);
    }

    public void insertOrUpdate(LoginInfo mLoginInfo) {
        // Nothing is written unless userId is non-blank. When a row with that userId exists,
        // it is updated under its own primary key.
        if (!StringUtils.isBlank(mLoginInfo.getUserId())) {
            LoginInfo old = getLoginById(mLoginInfo.getUserId());
            if (old != null) {
                // update finds the row by primary key, so the stored id must be on the object
                // before updating.
                mLoginInfo.id = old.id;
                updateLoingInfo(mLoginInfo);
            } else {
                saveLoignInfo(mLoginInfo);
            }
        }
    }

    public List<LoginInfo> queryAll() {
        if (mLoginInfoDao.loadAll() != null) {
            return mLoginInfoDao.loadAll();
        } else {
            return null;
        }
    }
}
