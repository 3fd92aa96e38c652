/*
 * Keeps per-account contact records in a SQLite table named after UserInfo. Each row belongs to
 * one signed-in account, myUserId, and is marked by userType as either a normal contact or a
 * robot. Every method takes the shared handle from ApplicationEx.database and does nothing without
 * it. The queries map cursor rows to beans through SqliteUtils and print failures instead of
 * throwing. insertOrUpdate relies on query to choose between inserting and updating on the userId
 * and myUserId pair. alterAdd only supplies a schema-change statement for the caller to run.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableUserInfo {

    /**
     * The table name tracks the UserInfo class name, so renaming that class points every method at
     * another table.
     */
    public static final String TABLE_NAME = UserInfo.class.getSimpleName();

    /**
     * 正常写消息时使用
     */
    public static final int USER_NORMAL = 1;
    /**
     * 机器人使用
     */
    public static final int USER_ROBOT = 2;

    /**
     * 落地数据创建
     */
    public static String getCreateTableSQL() {
        // Returns the CREATE statement built from UserInfo's definition and runs nothing itself.
        return SqliteUtils.getTableBuildingSQL(UserInfo.class);
    }

    public static List<UserInfo> queryAll(String myUserId) {
        // Defaults to USER_NORMAL, so robot entries stored with USER_ROBOT are left out of this
        // list.
        return queryAll(USER_NORMAL, myUserId);
    }

    @SuppressWarnings("resource")
    public static List<UserInfo> queryAll(int userType,String myUserId) {
        Cursor c = null;
        List<UserInfo> userList = new ArrayList<UserInfo>();
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
                String selection = " userType = ? and myUserId = ?";
                // userType is bound as text against the userType column, so USER_ROBOT is passed
                // as "2". Rows stored under a different myUserId never appear.
                String[] selectionArgs = new String[]{String.valueOf(userType), myUserId};
                String[] column = null;
                if (!(db instanceof SQLiteDatabase)) {
                    c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
                } else {
                    // db is non-null and declared as SQLiteDatabase, so the instanceof check holds
                    // and the instrumented query runs.
                    c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
                }
                if (c != null && c.getCount() > 0) {
                    // One bean is added per row in cursor order. If mapping fails midway, the rows
                    // already added are still returned.
                    while (c.moveToNext()) {
                        UserInfo msg = SqliteUtils.cursorToBean(c, UserInfo.class);
                        userList.add(msg);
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
        // The list is never null. It is empty when the database is missing or nothing matches.
        return userList;
    }

    @SuppressWarnings("resource")
    public static UserInfo query(String userId,String myUserId) {
        Cursor c = null;
        UserInfo user = null;
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
                // A contact is identified by both its own userId and the owning myUserId, so the
                // same contact stored under two accounts gives two separate rows.
                String selection = "  userId =  ? and myUserId = ? ";
                String[] selectionArgs = new String[]{userId,myUserId};
                String[] column = null;
                if (!(db instanceof SQLiteDatabase)) {
                    c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
                } else {
                    c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
                }
                // Only the first match is mapped, and null is returned when none exists or the
                // query throws.
                if (c != null && c.getCount() > 0 && c.moveToNext()) {
                    user = SqliteUtils.cursorToBean(c, UserInfo.class);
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
        return user;
    }


    /**
     * 清除表
     */
    public static void deleteAll() {
        // Deletes the rows of every account and both user types, because no where clause is given.
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            if (!(db instanceof SQLiteDatabase)) {
                db.delete(TABLE_NAME, null, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase)db,TABLE_NAME, null, null);
            }
        }
    }


    /**
     * 插入或覆盖本地数据
     */
    public static void insertOrUpdate(UserInfo user) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // The lookup and the later update filter both use the userId and myUserId pair, so a
            // repeat call replaces that row instead of adding another.
            UserInfo dbMsg = query(String.valueOf(user.userId), user.myUserId);
            values = SqliteUtils.translate2ContentValues(user);
            if (dbMsg == null) {
                long result;
                if (!(db instanceof SQLiteDatabase)) {
                    result = db.insert(TABLE_NAME, null, values);
                } else {
                    result = NBSSQLiteInstrumentation.insert((SQLiteDatabase)db,TABLE_NAME, null, values);
                }
                // insert returns the new row id, or -1 if SQLite refused the row.
                LOG.D("UserInfo", "insert :" + result);
            } else {
                String selection = " userId =? and myUserId = ?";
                String[] selectionArgs = new String[]{String.valueOf(user.userId),user.myUserId};
                long result;
                if (!(db instanceof SQLiteDatabase)) {
                    result = db.update(TABLE_NAME, values,selection, selectionArgs);
                } else {
                    result = NBSSQLiteInstrumentation.update((SQLiteDatabase)db,TABLE_NAME, values,selection, selectionArgs);
                }
                // update returns the number of rows the pair matched, which is normally 1 after
                // the lookup found a row.
                LOG.D("UserInfo", "update :" + result);
            }
        }
    }


    public static String alterAdd(){
        // Returns DDL that adds an attenFlag column with BLOB affinity; the caller must run it,
        // and SQLite rejects it if the column already exists.
        return "ALTER TABLE "+TABLE_NAME+" ADD attenFlag BLOB";
    }



}
