/*
 * Maps ReommendInfo objects to the fifteen-column REOMMEND_INFO table for greenDAO through the
 * entity's getters and setters. The Properties ordinals, the CREATE TABLE columns, the 1-based
 * bind positions and the cursor indexes all follow one order, so a column added or moved must
 * change in all four places. The question object a ReommendInfo holds is not a column: only
 * questionId is stored, and a row read back has no question until a caller loads it. Null fields
 * are written as NULL and read back as null.
 */
package com.renvefen.braberio.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REOMMEND_INFO". Recommendations shown to the signed-in member (CURRENT_USER_ID), by day (CREATE_TIME) and kind (REOMMEND_TYPE).
 */
public class ReommendInfoDao extends AbstractDao<ReommendInfo, Long> {

    public static final String TABLENAME = "REOMMEND_INFO";

    /**
     * Properties of entity ReommendInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the primary key; inserting with a null id lets SQLite pick the next row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PhotoUrl = new Property(3, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Distance = new Property(6, String.class, "distance", false, "DISTANCE");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        /**
         * Holds a QUESTION row key as INTEGER; the CREATE TABLE declares no constraint that ties
         * it to that table.
         */
        public final static Property QuestionId = new Property(8, Long.class, "questionId", false, "QUESTION_ID");
        /**
         * Typed String, so queries must compare it against text such as String.valueOf(type).
         */
        public final static Property ReommendType = new Property(9, String.class, "reommendType", false, "REOMMEND_TYPE");
        public final static Property CurrentUserId = new Property(10, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ExecutionTime = new Property(12, String.class, "executionTime", false, "EXECUTION_TIME");
        public final static Property State = new Property(13, String.class, "state", false, "STATE");
        /**
         * Text column; queries test it for NULL to find recommendations that have not been
         * answered yet.
         */
        public final static Property BtnType = new Property(14, String.class, "btnType", false, "BTN_TYPE");
    }

    public ReommendInfoDao(DaoConfig config) {
        super(config);
    }

    public ReommendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty when ifNotExists is false, and CREATE TABLE then fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals; every column except _id accepts NULL,
        // and none has a default.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'NICK_NAME' TEXT," + // 2: nickName
                "'PHOTO_URL' TEXT," + // 3: photoUrl
                "'AGE' TEXT," + // 4: age
                "'SEX' TEXT," + // 5: sex
                "'DISTANCE' TEXT," + // 6: distance
                "'USER_TYPE' TEXT," + // 7: userType
                "'QUESTION_ID' INTEGER," + // 8: questionId
                "'REOMMEND_TYPE' TEXT," + // 9: reommendType
                "'CURRENT_USER_ID' TEXT," + // 10: currentUserId
                "'CREATE_TIME' TEXT," + // 11: createTime
                "'EXECUTION_TIME' TEXT," + // 12: executionTime
                "'STATE' TEXT," + // 13: state
                "'BTN_TYPE' TEXT);"); // 14: btnType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The table name is single-quoted as in createTable, so both statements name the same
        // table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ReommendInfo entity) {
        // Clearing the reused statement keeps a null field from inheriting the value bound for the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Each bind index is the ordinal plus one: id (0) binds at 1, btnType (14) at 15.
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(4, photoUrl);
        }
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }
        // questionId is bound as a long, so it is stored as INTEGER; the question object itself is
        // never bound.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(9, questionId);
        }
        String reommendType = entity.getReommendType();
        if (reommendType != null) {
            stmt.bindString(10, reommendType);
        }
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(11, currentUserId);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        String executionTime = entity.getExecutionTime();
        if (executionTime != null) {
            stmt.bindString(13, executionTime);
        }
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(14, state);
        }
        String btnType = entity.getBtnType();
        if (btnType != null) {
            // Left unbound when null, which stores NULL and keeps the row among the unanswered
            // recommendations.
            stmt.bindString(15, btnType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 after offset is _id; a NULL id yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReommendInfo readEntity(Cursor cursor, int offset) {
        ReommendInfo entity = new ReommendInfo();
        // Shares the field-by-field read with the overload that fills an existing entity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReommendInfo entity, int offset) {
        // Each index is offset plus ordinal; with offset 0, CURRENT_USER_ID comes from column 10
        // and BTN_TYPE from column 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // NULL maps to null rather than 0, so a row without a question stays distinct from one
        // whose question key is 0.
        entity.setQuestionId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReommendType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrentUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExecutionTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The question field is not touched, so an entity refilled here keeps whatever question it
        // held before.
        entity.setBtnType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(ReommendInfo entity, long rowId) {
        // Writes the assigned row id back, so a later insertOrReplace of the same object replaces
        // its row instead of adding another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReommendInfo entity) {
        // Null for a null entity and for an entity that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets the framework store the new key through updateKeyAfterInsert after each
        // insert.
        return true;
    }
}
