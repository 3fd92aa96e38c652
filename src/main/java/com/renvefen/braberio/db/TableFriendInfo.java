/*
 * Stores and reads FriendInfo rows, keyed by friendId, in a table named after the entity class,
 * through the database held by ApplicationEx.database. queryAll and query map cursor rows to beans
 * with SqliteUtils.cursorToBean. They return an empty list or null when the database is absent or
 * a read fails. insertOrUpdate calls query first and, depending on whether a row came back,
 * inserts or updates by friendId.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.FriendInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableFriendInfo {
    /**
     * The table name is the entity's simple class name, which getCreateTableSQL and every
     * statement below rely on.
     */
    public static final String TABLE_NAME = FriendInfo.class.getSimpleName();

    public static String getCreateTableSQL() {
        return SqliteUtils.getTableBuildingSQL(FriendInfo.class);
    }

    /**
     * Returns all rows in cursor order. Rows read before an exception are kept, and any failure
     * only prints its stack trace.
     */
    public static List<FriendInfo> queryAll() {
        List<FriendInfo> friendInfoArrayList = new ArrayList<FriendInfo>();

        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query(
                            (SQLiteDatabase) db, TABLE_NAME, null, null, null, null, null, null);
                }
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        FriendInfo friendInfo = (FriendInfo) SqliteUtils.cursorToBean(cursor, FriendInfo.class);
                        friendInfoArrayList.add(friendInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // close sits in its own try, so any exception raised while closing is printed
                // rather than thrown.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return friendInfoArrayList;
    }

    /**
     * Returns the first row whose friendId equals the argument, or null when the database is
     * absent, nothing matches, or reading fails.
     */
    public static FriendInfo query(String friendId) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        FriendInfo item = null;
        if (db == null) {
            return item;
        }

        String where = "  friendId =  ?";
        Cursor cursor = null;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(TABLE_NAME, null, where, new String[] {friendId}, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query(
                        (SQLiteDatabase) db, TABLE_NAME, null, where, new String[] {friendId}, null, null, null);
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                item = (FriendInfo) SqliteUtils.cursorToBean(cursor, FriendInfo.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            item = null;
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return item;
    }

    /**
     * Message must be non-null. Its friendId is bound as String.valueOf of the field, so an id of
     * 42 is looked up and matched as "42".
     */
    public static void insertOrUpdate(FriendInfo Message) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();

            // A null result, whether from no match or from a failed query, sends the item down the
            // insert branch.
            FriendInfo bean = query(String.valueOf(Message.friendId));
            values = SqliteUtils.translate2ContentValues(Message);
            if (bean == null) {
                // insert
                long id;
                if (!(db instanceof SQLiteDatabase)) {
                    id = db.insert(TABLE_NAME, null, values);
                } else {
                    id = NBSSQLiteInstrumentation.insert(
                            (SQLiteDatabase) db, TABLE_NAME, null, values);
                }
                LOG.D("FriendInfo", "insert :" + id);
            } else {
                // update
                long rows;
                // The update uses the same friendId key as query, so it rewrites the row that was
                // just found.
                String wheres = " friendId =? ";
                String[] strings = new String[] {
                        String.valueOf(Message.friendId)
                };
                if (!(db instanceof SQLiteDatabase)) {
                    rows = db.update(TABLE_NAME, values, wheres, strings);
                } else {
                    rows = NBSSQLiteInstrumentation.update(
                            (SQLiteDatabase) db, TABLE_NAME, values, wheres, strings);
                }
                LOG.D("FriendInfo", "update :" + rows);
            }
        }
    }

}
