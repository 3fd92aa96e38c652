/*
 * Maps MsgInfo entities to rows of the sixteen-column MSG_INFO table for greenDAO. Properties
 * fixes each field's position and column name, and createTable lays out the columns in the same
 * order. bindValues writes an entity into a prepared statement at position + 1, and the readEntity
 * methods read a cursor at offset + position. After an insert the library passes the new row id to
 * updateKeyAfterInsert, which stores it in the entity as its key, so changing a column means
 * changing all of these places together.
 */
package chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvefen.im.chat.db.MsgInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MSG_INFO of the chat database.
 */
public class MsgInfoDao extends AbstractDao<MsgInfo, Long> {

    public static final String TABLENAME = "MSG_INFO";

    /**
     * Properties of entity MsgInfo; their ordinals are the cursor indexes.
     */
    public static class Properties {
        /**
         * Property(ordinal, type, field name, primary key, column name): the ordinal is also the
         * column's index in a full-row cursor and, plus one, its binding index in bindValues; only
         * _id is flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property FromUserId = new Property(1, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(2, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property CurrentUserId = new Property(3, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property FrendId = new Property(4, String.class, "frendId", false, "FREND_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property MType = new Property(6, String.class, "mType", false, "M_TYPE");
        public final static Property MsgState = new Property(7, String.class, "msgState", false, "MSG_STATE");
        public final static Property Msg = new Property(8, String.class, "msg", false, "MSG");
        public final static Property CreatTime = new Property(9, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property MsgProperty = new Property(10, String.class, "msgProperty", false, "MSG_PROPERTY");
        public final static Property Extr1 = new Property(11, String.class, "extr1", false, "EXTR1");
        public final static Property Extr2 = new Property(12, String.class, "extr2", false, "EXTR2");
        public final static Property Extr3 = new Property(13, String.class, "extr3", false, "EXTR3");
        public final static Property Extr4 = new Property(14, String.class, "extr4", false, "EXTR4");
        public final static Property Extr5 = new Property(15, String.class, "extr5", false, "EXTR5");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the other constructor.
     */
    public MsgInfoDao(DaoConfig config) {
        super(config);
    }

    public MsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the statement fails if MSG_INFO already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'MSG_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "'FROM_USER_ID' TEXT,"   + // 1: fromUserId
                "'TO_USER_ID' TEXT,"   + // 2: toUserId
                "'CURRENT_USER_ID' TEXT,"   + // 3: currentUserId
                "'FREND_ID' TEXT,"   + // 4: frendId
                "'TYPE' TEXT,"   + // 5: type
                "'M_TYPE' TEXT,"   + // 6: mType
                "'MSG_STATE' TEXT,"   + // 7: msgState
                "'MSG' TEXT,"   + // 8: msg
                "'CREAT_TIME' TEXT,"   + // 9: creatTime
                "'MSG_PROPERTY' TEXT,"   + // 10: msgProperty
                "'EXTR1' TEXT,"   + // 11: extr1
                "'EXTR2' TEXT,"   + // 12: extr2
                "'EXTR3' TEXT,"   + // 13: extr3
                "'EXTR4' TEXT,"   + // 14: extr4
                "'EXTR5' TEXT);"); // 15: extr5
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgInfo entity) {
        // Cleared first because the compiled statement is reused: a null field is simply not
        // bound, and only a cleared slot is sure to be NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.get_id();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next id; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(2, fromUserId);
        }

        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(3, toUserId);
        }

        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(4, currentUserId);
        }

        String frendId = entity.getFrendId();
        if (frendId != null) {
            stmt.bindString(5, frendId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String mType = entity.getmType();
        if (mType != null) {
            stmt.bindString(7, mType);
        }

        String msgState = entity.getMsgState();
        if (msgState != null) {
            stmt.bindString(8, msgState);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(9, msg);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(10, creatTime);
        }

        String msgProperty = entity.getMsgProperty();
        if (msgProperty != null) {
            stmt.bindString(11, msgProperty);
        }

        String extr1 = entity.getExtr1();
        if (extr1 != null) {
            stmt.bindString(12, extr1);
        }

        String extr2 = entity.getExtr2();
        if (extr2 != null) {
            stmt.bindString(13, extr2);
        }

        String extr3 = entity.getExtr3();
        if (extr3 != null) {
            stmt.bindString(14, extr3);
        }

        String extr4 = entity.getExtr4();
        if (extr4 != null) {
            stmt.bindString(15, extr4);
        }

        String extr5 = entity.getExtr5();
        if (extr5 != null) {
            // Last slot: extr5 has ordinal 15 and binds at 16, matching the table's sixteen
            // columns.
            stmt.bindString(16, extr5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; the isNull check yields null rather than
        // the 0 that getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, higher
        // when other columns come first. With offset 3, for example, msg is read from column 3 + 8
        // = 11. The isNull checks keep NULL columns as null instead of, for the Long id, 0.
        return new MsgInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public void readEntity(Cursor cursor, MsgInfo entity, int offset) {
        // Uses the same column positions as the constructor form, but writes into an existing
        // object so it is refreshed in place.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrendId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setmType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMsgProperty(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtr1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtr2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtr3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtr4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtr5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected Long updateKeyAfterInsert(MsgInfo entity, long rowId) {
        // rowId is SQLite's id of the new row, which equals _id because that column is INTEGER
        // PRIMARY KEY; storing it lets later updates and deletes find the row by key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // MsgInfo has setters, so instances may be changed in place, as updateKeyAfterInsert and
        // the second readEntity do.
        return true;
    }

}
