/*
 * Stores and reads ConfigItem rows in one SQLite table through the database held by
 * ApplicationEx.database. Each method first fetches that database and, when it is null, returns an
 * empty list or null, or does nothing. Otherwise it runs its statement through
 * NBSSQLiteInstrumentation and maps each row to a bean with SqliteUtils.cursorToBean. Lookups
 * select rows by parent together with enumValue or enumCode. insertOrUpdate calls querySingle with
 * parent and enumValue to choose between insert and update. The read methods print and swallow
 * their errors, while clearTable and insertOrUpdate have no catch of their own.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.entity.ConfigItem;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableConst {
    /**
     * The table takes the entity's simple class name, so renaming ConfigItem renames the table
     * that every statement here targets.
     */
    public static final String TABLE_NAME = ConfigItem.class.getSimpleName();

    /**
     * Derives the creation SQL from ConfigItem.class, the same class that names the table and that
     * cursorToBean fills, so the schema and the row mapping stay in step.
     */
    public static String getCreateTableSQL() {
        return SqliteUtils.getTableBuildingSQL(ConfigItem.class);
    }

    /**
     * Returns every row whose parent equals the argument, ordered ascending by the sort column.
     * The list comes back empty when the database is absent, nothing matches, or the query fails
     * before any row is read.
     */
    public static List<ConfigItem> query(String parnet) {
        List<ConfigItem> definesList = new ArrayList<ConfigItem>();

        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            String selection = "  parent =  ?";
            Cursor cursor = null;
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.query(TABLE_NAME, null, selection,
                            new String[] {
                                    parnet
                            },
                            null, null, " sort asc ");
                } else {
                    // At this point db is non-null and declared SQLiteDatabase, so this
                    // instrumented call is the path taken. The bound argument keeps the parent
                    // value out of the SQL text.
                    cursor = NBSSQLiteInstrumentation.query(
                            (SQLiteDatabase) db, TABLE_NAME, null, selection,
                            new String[] {
                                    parnet
                            },
                            null, null, " sort asc ");
                }
                // If an exception is thrown partway through this loop, the beans already added
                // stay in the list that is returned.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ConfigItem config = (ConfigItem) SqliteUtils.cursorToBean(cursor, ConfigItem.class);
                        definesList.add(config);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every exit path, including after a caught exception. A
                // failure in close is only printed.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return definesList;
    }

    /**
     * 查询数据库中指定wiki的元素
     */
    public static ConfigItem querySingle(String wiki, String type) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        ConfigItem item = null;
        if (db == null) {
            return item;
        }

        // Both columns must match: with wiki "a" and type "b", only a row whose parent is "a" and
        // enumValue is "b" is found.
        String selection = "  parent =  ? and enumValue = ?";
        Cursor cursor = null;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(TABLE_NAME, null, selection, new String[] {wiki, type}, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query(
                        (SQLiteDatabase) db, TABLE_NAME, null, selection, new String[] {wiki, type}, null, null, null);
            }
            // Only the first matching row is read, and no ordering is given. Any exception resets
            // item to null, so a caller cannot tell a failed read from a missing row.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                item = (ConfigItem) SqliteUtils.cursorToBean(cursor, ConfigItem.class);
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
     * 查询数据库中指定wiki的元素
     */
    public static ConfigItem querySingleByEnumCode(String wiki, String enumCode) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        ConfigItem item = null;
        if (db == null) {
            return item;
        }

        // Same lookup as querySingle, but within the parent the row is chosen by enumCode instead
        // of enumValue.
        String selection = "  parent =  ? and enumCode = ?";
        Cursor cursor = null;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(TABLE_NAME, null, selection, new String[] {wiki, enumCode}, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query(
                        (SQLiteDatabase) db, TABLE_NAME, null, selection,
                        new String[] {wiki, enumCode}, null, null, null);
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                item = (ConfigItem) SqliteUtils.cursorToBean(cursor, ConfigItem.class);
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
     * 根据id查询指定Item
     */
    public static ConfigItem querySingleById(String id) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        ConfigItem item = null;
        if (db == null) {
            return item;
        }

        // The id is compared with enumValue alone, with no parent filter, so when the same value
        // appears under several parents, whichever row the cursor returns first is used.
        String selection = "  enumValue = ?";
        Cursor cursor = null;
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(TABLE_NAME, null, selection, new String[] {id}, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query(
                        (SQLiteDatabase) db, TABLE_NAME, null, selection, new String[] {id}, null, null, null);
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                item = (ConfigItem) SqliteUtils.cursorToBean(cursor, ConfigItem.class);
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
     * 查询数据库中所有的元素
     */
    public static List<ConfigItem> queryAll() {
        // Reads the whole table with no filter and no ordering. It has the same empty-list and
        // partial-list behaviour as query.
        List<ConfigItem> chatMessageArrayList = new ArrayList<ConfigItem>();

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
                        ConfigItem chatMessage = (ConfigItem) SqliteUtils.cursorToBean(cursor, ConfigItem.class);
                        chatMessageArrayList.add(chatMessage);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return chatMessageArrayList;
    }

    /**
     * 清空表数据
     */
    public static void clearTable() {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            // A null where clause deletes every row. Unlike the queries, nothing is caught here,
            // so a failed delete reaches the caller.
            if (!(db instanceof SQLiteDatabase)) {
                db.delete(TABLE_NAME, null, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, TABLE_NAME, null, null);
            }
        }
    }

    /**
     * Writes the item keyed by parent and enumValue: an existing match is updated with the item's
     * values, otherwise a new row is inserted. Message must be non-null, since its fields are read
     * as soon as a database is available.
     */
    public static void insertOrUpdate(ConfigItem Message) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();

            // querySingle returns null both when no row exists and when its query fails, so a
            // failed lookup also leads to an insert.
            ConfigItem bean = querySingle(Message.parent, Message.enumValue);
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
                LOG.D("TableConst", "insert TableConst:" + id);
            } else {
                // update
                long rows;
                // This where clause mirrors querySingle's selection, so the rows that made bean
                // non-null are the ones rewritten. If several rows share the same parent and
                // enumValue, all of them are updated.
                String wheres = " parent =? and enumValue = ?";
                String[] strings = new String[] {
                        Message.parent, Message.enumValue
                };
                if (!(db instanceof SQLiteDatabase)) {
                    rows = db.update(TABLE_NAME, values, wheres, strings);
                } else {
                    rows = NBSSQLiteInstrumentation.update(
                            (SQLiteDatabase) db, TABLE_NAME, values, wheres, strings);
                }
                LOG.D("TableConst", "update TableConst:" + rows);
            }
        }
    }

}
