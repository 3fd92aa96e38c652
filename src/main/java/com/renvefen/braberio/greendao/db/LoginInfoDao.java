/*
 * Maps LoginInfo objects to rows of the LOGIN_INFO table for greenDAO, reading and writing the
 * entity's public fields directly. The Properties ordinals, the CREATE TABLE columns, the bind
 * positions and the cursor indexes all follow one nine-column order, so a change to one must be
 * made in all four. Null fields are left unbound and stored as NULL, and NULL columns are read
 * back as null. The row id is the key and is written back into the entity after an insert.
 */
package com.renvefen.braberio.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvefen.braberio.app.entity.LoginInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_INFO". One row per signed-in account; the newest LOGIN_TIME is the last login.
 */
public class LoginInfoDao extends AbstractDao<LoginInfo, Long> {

    public static final String TABLENAME = "LOGIN_INFO";

    /**
     * Properties of entity LoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals equal the column indexes used in readEntity; naming the key column _id lets the
         * SQLite row id serve as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pwd = new Property(2, String.class, "pwd", false, "PWD");
        public final static Property SessionId = new Property(3, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(7, String.class, "password", false, "PASSWORD");
        /**
         * Stored as INTEGER; a NULL login time is read back as null, not 0.
         */
        public final static Property LoginTime = new Property(8, Long.class, "loginTime", false, "LOGIN_TIME");
    }

    public LoginInfoDao(DaoConfig config) {
        super(config);
    }

    public LoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the statement well formed when this is placed before the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias of the SQLite rowid, so an insert with a null
        // id gets an id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PWD' TEXT," + // 2: pwd
                "'SESSION_ID' TEXT," + // 3: sessionId
                "'SEX' TEXT," + // 4: sex
                "'USER_ID' TEXT," + // 5: userId
                "'USER_NAME' TEXT," + // 6: userName
                "'PASSWORD' TEXT," + // 7: password
                "'LOGIN_TIME' INTEGER);"); // 8: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LoginInfo entity) {
        // Statements are reused between entities, so clearing first makes a null field store NULL
        // instead of the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // Bind positions are 1-based, one more than the Properties ordinals: id (0) binds at
            // 1, loginTime (8) at 9.
            stmt.bindLong(1, id);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String pwd = entity.pwd;
        if (pwd != null) {
            stmt.bindString(3, pwd);
        }
        String sessionId = entity.sessionId;
        if (sessionId != null) {
            stmt.bindString(4, sessionId);
        }
        String sex = entity.sex;
        if (sex != null) {
            stmt.bindString(5, sex);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        String password = entity.password;
        if (password != null) {
            stmt.bindString(8, password);
        }
        Long loginTime = entity.loginTime;
        if (loginTime != null) {
            stmt.bindLong(9, loginTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so one row can carry
        // several entities; the first of them is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginInfo readEntity(Cursor cursor, int offset) {
        LoginInfo entity = new LoginInfo();
        // Delegates so that a new entity and a reused one are filled by the same code.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginInfo entity, int offset) {
        // Each index is offset plus the Properties ordinal; with offset 0, LOGIN_TIME comes from
        // column 8.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.pwd = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sessionId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.sex = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.userId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.userName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.password = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.loginTime = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(LoginInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can later be updated or deleted by
        // key; the first insert into an empty table gets 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LoginInfo entity) {
        // A null entity yields a null key instead of throwing, and so does an entity that has not
        // been inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework write the new key back through updateKeyAfterInsert.
        return true;
    }
}
