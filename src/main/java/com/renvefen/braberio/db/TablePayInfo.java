/*
 * Keeps a local SQLite copy of PayInfo records, looked up by order number and user id. The table
 * name, its schema and the mapping between rows and beans all come from the PayInfo class through
 * SqliteUtils. Every method takes the shared handle from ApplicationEx.database and does nothing
 * when it is null. The two queries print any failure and return null or a possibly empty list
 * instead of throwing. insertOrUpdate calls query first, and that result decides between an insert
 * and an update.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.PayInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TablePayInfo {

	/**
	 * The table is named after the class's simple name, so renaming PayInfo changes which table
	 * every method here reads and writes.
	 */
	public static final String TABLE_NAME = PayInfo.class.getSimpleName();

	/**
	 * 落地数据创建
	 */
	public static String getCreateTableSQL() {
		// Only builds and returns the CREATE statement text from PayInfo's definition; the caller
		// has to run it.
		return SqliteUtils.getTableBuildingSQL(PayInfo.class);
	}

	@SuppressWarnings("resource")
	public static PayInfo query(String orderNum,String userId) {
		Cursor c = null;
		PayInfo pay = null;
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
			try {
				String  selection = "  orderNum =  ? and userId = ? ";
				String[] selectionArgs = new String[] {orderNum,userId};
				String[] column = null;
				if (!(db instanceof SQLiteDatabase)) {
					c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
				} else {
					// db is non-null and declared as SQLiteDatabase here, so the instanceof test
					// holds and the query goes through NBSSQLiteInstrumentation.
					c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
				}
				// Only the first matching row is mapped, and pay stays null when nothing matches.
				if (c != null && c.getCount() > 0 && c.moveToNext()) {
					pay =  SqliteUtils.cursorToBean(c, PayInfo.class);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the cursor after a normal read and after a caught
				// failure alike.
				try {
					if (c != null) {
						c.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return pay;
	}

	@SuppressWarnings("resource")
	public static List<PayInfo> queryAll(String userId) {
		Cursor c = null;
		List<PayInfo> payList = new ArrayList<PayInfo>();
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
        if (db != null) {
			try {
				String  selection = " userId = ? ";
				String[] selectionArgs = new String[] {userId};
				String[] column = null;
				if (!(db instanceof SQLiteDatabase)) {
					c = db.query(TABLE_NAME, column, selection, selectionArgs, null, null, null);
				} else {
					c = NBSSQLiteInstrumentation.query((SQLiteDatabase)db,TABLE_NAME, column, selection, selectionArgs, null, null, null);
				}
				if (c != null && c.getCount() > 0) {
					// Each row becomes one bean. No orderBy is passed, so the list keeps whatever
					// order SQLite returns.
					while(c.moveToNext()){
						PayInfo pay =   SqliteUtils.cursorToBean(c, PayInfo.class);
						payList.add(pay);
					}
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
		// The result is never null. It is empty when db is null or nothing matches, and holds the
		// rows read so far if an exception stops the loop.
		return payList;
	}

	/**
	 * 清除表
	 */
	public static void clearTable() {
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			if (!(db instanceof SQLiteDatabase)) {
				// A null where clause deletes every row but keeps the table.
				db.delete(TABLE_NAME, null, null);
			} else {
				NBSSQLiteInstrumentation.delete((SQLiteDatabase)db,TABLE_NAME, null, null);
			}
		}
	}

	/**
	 * 插入或覆盖本地数据
	 */
	public static void insertOrUpdate(PayInfo pay){
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			ContentValues values = new ContentValues();
			// The existence check matches on both orderNum and userId, and a null pay throws
			// NullPointerException here before anything is written.
			PayInfo dbPay = query(pay.orderNum,pay.userId);
			values = SqliteUtils.translate2ContentValues(pay);
			if (dbPay == null) {
				long result;
				if (!(db instanceof SQLiteDatabase)) {
					result = db.insert(TABLE_NAME, null, values);
				} else {
					result = NBSSQLiteInstrumentation.insert((SQLiteDatabase)db,TABLE_NAME, null, values);
				}
				// insert returns the new row id, or -1 if the row could not be inserted.
				LOG.D("PAY_INSERT", "insert :" + result);
			} else {
				// This filter uses orderNum alone, unlike the lookup above, so every row with this
				// order number gets the new values whatever its userId.
				String selection = " orderNum = ?";
				String[] selectionArgs = new String[] { pay.orderNum };
				long result;
				if (!(db instanceof SQLiteDatabase)) {
					result = db.update(TABLE_NAME, values, selection, selectionArgs);
				} else {
					result = NBSSQLiteInstrumentation.update((SQLiteDatabase)db,TABLE_NAME, values, selection, selectionArgs);
				}
				LOG.D("PAY_UPDATE","update :" + result);
			}
		}
	}
}
