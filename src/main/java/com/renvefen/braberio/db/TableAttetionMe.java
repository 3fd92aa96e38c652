/*
 * Keeps LocalAttetionMe rows in a SQLite table, using ApplicationEx's database. Rows are keyed by
 * mUserId: query fetches one, insertOrUpdate calls query to choose between insert and update, and
 * delete removes by that key. Nothing here filters by or stamps the logged-in user, so queryAll
 * returns every stored row. When getDatabase yields null, each method does nothing or returns null
 * or an empty list.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.LocalAttetionMe;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableAttetionMe {

    /**
     * Derived from the entity's simple class name, so renaming LocalAttetionMe changes which table
     * all queries and writes target.
     */
    public static final String TABLE_NAME = LocalAttetionMe.class.getSimpleName();

    public static String getCreateTableSQL() {
        return SqliteUtils.getTableBuildingSQL(LocalAttetionMe.class);
    }

    public static LocalAttetionMe query(String userId) {
        LocalAttetionMe tmpBean = null;
        Cursor cursor = null;
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
    			String tableName = TABLE_NAME;
    			String whereClause = "  mUserId =  ?";
    			String[] whereArgs = { userId };
    			// db is declared SQLiteDatabase and was checked non-null, so this test is false
    			// and the instrumented call is the one that runs; the same holds in every method
    			// below.
    			if(!(db instanceof SQLiteDatabase)){
    				cursor = db.query(tableName, null, whereClause,
    		                whereArgs, null, null, null);
    			}else{
    				cursor = NBSSQLiteInstrumentation.query( (SQLiteDatabase)db , tableName, null, whereClause,
    		                whereArgs, null, null, null);
    			}
                // The result is the first row matching mUserId, mapped through
                // SqliteUtils.cursorToBean. It is null if no row matches or any exception is
                // thrown, and the cursor is closed in finally either way.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
						tmpBean = SqliteUtils.cursorToBean(cursor, LocalAttetionMe.class);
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
        return tmpBean;
    }
    
    public static List<LocalAttetionMe> queryAll(){
    	List<LocalAttetionMe> beanList = new ArrayList<LocalAttetionMe>();
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String tableName = TABLE_NAME;
				// No selection is passed, so every row is read. If mapping throws partway through,
				// the loop stops and the rows mapped so far are still returned.
				if(!(db instanceof SQLiteDatabase)){
					cursor = db.query(tableName, null, null, null,
                            null, null, null);
				}else{
					cursor = NBSSQLiteInstrumentation.query( (SQLiteDatabase)db , tableName, null, null, null,
                            null, null, null);
				}
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
						LocalAttetionMe tmp = SqliteUtils.cursorToBean(cursor, LocalAttetionMe.class);
						beanList.add(tmp);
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
        return beanList;
    }
    
    /**
     * Removes all rows with no try/catch, so a database error propagates to the caller.
     */
    public static void clearTable(){
    	SQLiteDatabase db = ApplicationEx.database.getDatabase();
    	if(db != null){
			String tableName = TABLE_NAME;
			if(!(db instanceof SQLiteDatabase)){
				db.delete(tableName, null, null);
			}else{
				NBSSQLiteInstrumentation.delete( (SQLiteDatabase)db , tableName, null, null);
			}
    	}
    }

    public static void insertOrUpdate(LocalAttetionMe bean) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // query swallows its own errors and returns null, so a failed lookup is treated as
            // absent and an insert is attempted. A null bean throws here, since nothing in this
            // method catches it.
            LocalAttetionMe atte = query(bean.mUserId);
            values = SqliteUtils.translate2ContentValues(bean);
            if (atte == null) {
				String tableName = TABLE_NAME;
				// The insert or update runs inside the log argument, so dropping the log call
				// would drop the write. Insert logs the new row id or -1, and update logs the
				// number of rows changed.
				LOG.D("LocalAtteMe", "insert :" + (!(db instanceof SQLiteDatabase)? db.insert(tableName, null, values):NBSSQLiteInstrumentation.insert( (SQLiteDatabase)db , tableName, null, values)));
            } else {
                String where = " mUserId = ? ";
                String[] whereArgs = new String[] { bean.mUserId };
                String tableName = TABLE_NAME;
				LOG.D("LocalAtteMe", "update :" + (!(db instanceof SQLiteDatabase)? db.update(tableName, values, where, whereArgs):NBSSQLiteInstrumentation.update( (SQLiteDatabase)db , tableName, values, where, whereArgs)));
            }
        }
    }

    public static void delete(String userId) {
        SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
            try {
                String where = " mUserId = ? ";
                String[] whereArgs = new String[] { userId };
				String tableName = TABLE_NAME;
				// Deletes every row whose mUserId matches and logs the count removed; exceptions
				// are printed, not rethrown.
				LOG.D("LocalAtteMe", "delete :" + (!(db instanceof SQLiteDatabase)? db.delete(tableName, where, whereArgs):NBSSQLiteInstrumentation.delete( (SQLiteDatabase)db , tableName, where, whereArgs)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
