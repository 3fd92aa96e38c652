/*
 * Maps the chat module's UserInfo objects to the five-column USER_INFO table for greenDAO, reading
 * and writing the entity's public fields directly. The Properties ordinals, CREATE TABLE columns,
 * 1-based bind positions and cursor indexes share one order, so a change must be made in all four.
 * Each row pairs a userId with a myUserId, and no constraint keeps a pair unique, so the same pair
 * can be stored twice.
 */
package com.renvefen.braberio.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvefen.im.chat.entity.UserInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO". Members seen by the signed-in member (myUserId).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the primary key; a null id on insert makes SQLite assign the next row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MyUserId = new Property(2, String.class, "myUserId", false, "MY_USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property PhotoUrl = new Property(4, String.class, "photoUrl", false, "PHOTO_URL");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Placed before the quoted name; the trailing space keeps the SQL well formed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither USER_ID nor MY_USER_ID is UNIQUE, so inserting the same member again without an
        // id adds another row.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'MY_USER_ID' TEXT," + // 2: myUserId
                "'NICK_NAME' TEXT," + // 3: nickName
                "'PHOTO_URL' TEXT);"); // 4: photoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clears the reused statement's old values so null fields store NULL.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // Positions are ordinal plus one: id (0) binds at 1, photoUrl (4) at 5.
            stmt.bindLong(1, id);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String myUserId = entity.myUserId;
        if (myUserId != null) {
            stmt.bindString(3, myUserId);
        }
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
        String photoUrl = entity.photoUrl;
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Indexes are offset plus ordinal; with offset 5, after another entity's five columns,
        // userId comes from column 6.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.myUserId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.nickName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.photoUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes the assigned row id into the public field, so the same object can later be
        // updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity and an entity that has not been inserted both give a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows the framework to write keys back into UserInfo objects after insert.
        return true;
    }
}
