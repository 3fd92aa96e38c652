/*
 * Maps RobotMsg entities to the three-column ROBOT_MSG table: an integer key plus TYPE and CONTENT
 * text. The Properties ordinals give each column's cursor position, and bindValues binds the same
 * fields at ordinal + 1. After an insert the new row id is copied into the entity.
 */
package chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvefen.im.chat.db.RobotMsg;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ROBOT_MSG of the chat database.
 */
public class RobotMsgDao extends AbstractDao<RobotMsg, Long> {

    public static final String TABLENAME = "ROBOT_MSG";

    /**
     * Properties of entity RobotMsg; their ordinals are the cursor indexes.
     */
    public static class Properties {
        /**
         * The field is named id but is stored in column _id, so queries must use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public RobotMsgDao(DaoConfig config) {
        super(config);
    }

    public RobotMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike MSG_INFO, _id has no AUTOINCREMENT here, so SQLite may reuse the id of a deleted
        // highest row.
        db.execSQL("CREATE TABLE " + constraint + "'ROBOT_MSG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT,"   + // 1: type
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROBOT_MSG'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RobotMsg entity) {
        // Cleared so that a null type or content is bound as NULL rather than left over from the
        // previous insert with this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RobotMsg readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset + 1 and offset + 2; with offset 0, for example, the content
        // comes from column 2.
        return new RobotMsg(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, RobotMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(RobotMsg entity, long rowId) {
        // The new row id becomes the entity's id, since _id is INTEGER PRIMARY KEY and equals the
        // rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RobotMsg entity) {
        // Returns null both for a null entity and for one that has no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
