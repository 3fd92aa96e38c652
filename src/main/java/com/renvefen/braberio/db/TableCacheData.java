/*
 * Static helper for the CacheData table. The CREATE statement is built from the model class by
 * SqliteUtils, and clearTable empties the table.
 */
package com.renvefen.braberio.db;

import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.model.CacheData;

/**
 * 缓存数据: cached server answers (table CacheData: url, data, time).
 */
public class TableCacheData {

    /**
     * The name is the model's simple class name, so renaming CacheData also changes the table it
     * addresses.
     */
    public static final String TABLE_NAME = CacheData.class.getSimpleName();

    public static String getCreateTableSQL() {
        return SqliteUtils.getTableBuildingSQL(CacheData.class);
    }

    /**
     * 清除表
     */
    public static void clearTable() {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        // When the application database is not available, nothing is deleted.
        if (db != null) {
            if (!(db instanceof SQLiteDatabase)) {
                db.delete(TABLE_NAME, null, null);
            } else {
                // A null where clause deletes every row, done through the monitoring agent's
                // instrumented delete.
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, TABLE_NAME, null, null);
            }
        }
    }
}
