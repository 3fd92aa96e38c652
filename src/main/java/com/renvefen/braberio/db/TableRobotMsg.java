/*
 * Stores robot chat messages per user in a SQLite table named after RobotMessage, with the schema
 * and row mapping built by SqliteUtils. The type constants are the values that queryAll filters
 * on. Reads and writes go through the shared handle from ApplicationEx.database and are skipped
 * when that handle is null. insertOrUpdate depends on query: the pair of message id and userId
 * decides whether a row is added or overwritten, so each pair maps to at most one row written
 * through this class.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.RobotMessage;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableRobotMsg {

    /**
     * The table name follows the class's simple name, so renaming RobotMessage moves the data to a
     * different table.
     */
    public static final String TABLE_NAME = RobotMessage.class.getSimpleName();

    /**
     * 提示消息
     */
    public static final int TYPE_NOTIC = 1;
    /**
     * 普通的发表消息
     */
    public static final int TYPE_NORMAL_ASK = 2;

    /**
     * 自言自语
     */
    public static final int TYPE_MONOLOGUE = 3;

    /**
     * 落地数据创建
     */
    public static String getCreateTableSQL() {
        // Returns the CREATE statement derived from RobotMessage; running it is the caller's job.
        return SqliteUtils.getTableBuildingSQL(RobotMessage.class);
    }


    @SuppressWarnings("resource")
    public static List<RobotMessage> queryAll(int msgType,String userId) {
        Cursor c = null;
        List<RobotMessage> msgList = new ArrayList<RobotMessage>();
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
                String selection = " type = ? and userId = ?";
                // The int type is bound as text and compared with the type column, so
                // TYPE_MONOLOGUE becomes the argument "3".
                String[] selectionArgs = new String[]{String.valueOf(msgType), userId};
                String[] column = null;
                if (!(db instanceof SQLiteDatabase)) {
                    c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
                } else {
                    // db is non-null and declared as SQLiteDatabase, so the instanceof test holds
                    // and this instrumented call is the one that runs.
                    c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
                }
                if (c != null && c.getCount() > 0) {
                    // Rows are appended in cursor order, with no sorting applied. If an exception
                    // is thrown partway, the rows already added are still returned.
                    while (c.moveToNext()) {
                        RobotMessage msg = SqliteUtils.cursorToBean(c, RobotMessage.class);
                        msgList.add(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns an empty list, never null, when there is no database or no message of that type
        // for the user.
        return msgList;
    }


    @SuppressWarnings("resource")
    public static RobotMessage query(String ID, String userId) {
        Cursor c = null;
        RobotMessage msg = null;
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
                // Both id and userId must match, so the same id stored under two users is two
                // separate rows.
                String selection = "  id =  ? and userId = ?";
                String[] selectionArgs = new String[]{ID, userId};
                String[] column = null;
                if (!(db instanceof SQLiteDatabase)) {
                    c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
                } else {
                    c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
                }
                // Only the first matching row is read, and msg stays null when nothing matches or
                // the query fails.
                if (c != null && c.getCount() > 0 && c.moveToNext()) {
                    msg = SqliteUtils.cursorToBean(c, RobotMessage.class);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (c != null) {
                        c.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return msg;
    }


    /**
     * 插入或覆盖本地数据
     */
    public static void insertOrUpdate(RobotMessage msg) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // The numeric id is turned to text with String.valueOf for the lookup. The same id and
            // userId pair is used as the update filter below, so an existing row is overwritten in
            // place rather than duplicated.
            RobotMessage dbMsg = query(String.valueOf(msg.id), msg.userId);
            values = SqliteUtils.translate2ContentValues(msg);
            if (dbMsg == null) {
                long result;
                if (!(db instanceof SQLiteDatabase)) {
                    result = db.insert(TABLE_NAME, null, values);
                } else {
                    result = NBSSQLiteInstrumentation.insert((SQLiteDatabase)db,TABLE_NAME, null, values);
                }
                // insert returns the new row id, or -1 when the row could not be written.
                LOG.D("RobotMessage", "insert :" + result);
            } else {
                String selection = " id =? and userId = ? ";
                String[] selectionArgs = new String[]{String.valueOf(msg.id), msg.userId};
                long result;
                if (!(db instanceof SQLiteDatabase)) {
                    result = db.update(TABLE_NAME, values, selection, selectionArgs);
                } else {
                    result = NBSSQLiteInstrumentation.update((SQLiteDatabase)db,TABLE_NAME, values, selection, selectionArgs);
                }
                // update returns how many rows the id and user matched and changed.
                LOG.D("RobotMessage", "update :" + result);
            }
        }
    }

}
