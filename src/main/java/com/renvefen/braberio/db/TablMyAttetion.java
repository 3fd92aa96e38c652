/*
 * Stores and reads LocalMyAttetion rows in a SQLite table, using the database held by
 * ApplicationEx. query looks up one row by mUserId, and insertOrUpdate calls it to choose between
 * insert and update. queryAll and insertOrUpdate tie rows to the logged-in user through mBelong.
 * When getDatabase yields null, each method does nothing or returns null or an empty list.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.LocalMyAttetion;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;

public class TablMyAttetion {
	/**
	 * The table name is the entity's simple class name, so renaming LocalMyAttetion changes which
	 * table every method targets.
	 */
	public static final String TABLE_NAME = LocalMyAttetion.class.getSimpleName();

	/**
	 * 如果bean有更改，SQL语句也将更改。
	 */
	public static String getCreateTableSQL() {
		return SqliteUtils.getTableBuildingSQL(LocalMyAttetion.class);
	}

	public static LocalMyAttetion query(String userId) {
		LocalMyAttetion tmpBean = null;
		Cursor cursor = null;
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			try {
				String tableName = TABLE_NAME;
				String whereClause = "  mUserId =  ?";
				String[] whereArgs = { userId };
				// db is typed SQLiteDatabase and is already non-null here, so this test is false
				// and the call goes through NBSSQLiteInstrumentation; the same pattern repeats in
				// every method below.
				if(!(db instanceof SQLiteDatabase)){
					cursor = db.query(tableName, null, whereClause, whereArgs, null, null, null);
				}else{
					cursor = NBSSQLiteInstrumentation.query( (SQLiteDatabase)db , tableName, null, whereClause, whereArgs, null, null, null);
				}
				// Only the first matching row is mapped and the rest are ignored; any exception
				// leaves tmpBean null.
				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToNext()) {
						tmpBean = SqliteUtils.cursorToBean(cursor, LocalMyAttetion.class);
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
	
	public static List<LocalMyAttetion> queryAll() {
		List<LocalMyAttetion> beanList = new ArrayList<LocalMyAttetion>();
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			Cursor cursor = null;
			try {
				String where = null;
				String[] whereArgs = null;
				// When logged in, only rows whose mBelong equals the current user id are returned;
				// when logged out the filter stays null and every row comes back. The list is
				// never null, only possibly empty.
				if(LoginUserInfo.isLogin()){
					where = " mBelong = ? ";
					whereArgs = new String[] { LoginUserInfo.getUserId() };
				}
				String tableName = TABLE_NAME;
				if(!(db instanceof SQLiteDatabase)){
					cursor = db.query(tableName, null, where, whereArgs, null, null, null);
				}else{
					cursor = NBSSQLiteInstrumentation.query( (SQLiteDatabase)db , tableName, null, where, whereArgs, null, null, null);
				}
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						LocalMyAttetion tmp = SqliteUtils.cursorToBean(cursor, LocalMyAttetion.class);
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
	 * Deletes every row with no mBelong filter; it catches nothing, so a database error reaches
	 * the caller.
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
	
	public static void insertOrUpdate(LocalMyAttetion bean) {
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			if(LoginUserInfo.isLogin()){
				// mBelong is set before the bean is converted, so the stored row carries the
				// current user; when logged out, the bean's own mBelong is written unchanged.
				bean.mBelong = LoginUserInfo.getUserId();
			}
			ContentValues values = new ContentValues();
			// The existence check and the update both match on mUserId alone, so a row saved under
			// another mBelong is overwritten and one row per mUserId is kept.
			LocalMyAttetion atte = query(bean.mUserId);
			values = SqliteUtils.translate2ContentValues(bean);
			if (atte == null) {
				String tableName = TABLE_NAME;
				// The insert runs inside the log argument, so removing this log line would also
				// remove the write; it logs the new row id, or -1 on failure.
				LOG.D("LocalMyAttetion", "insert :" + (!(db instanceof SQLiteDatabase)? db.insert(tableName, null, values):NBSSQLiteInstrumentation.insert( (SQLiteDatabase)db , tableName, null, values)));
			} else {
				String where = " mUserId = ? ";
				String[] whereArgs = new String[] { bean.mUserId };

				String tableName = TABLE_NAME;
				LOG.D("LocalMyAttetion", "update :" + (!(db instanceof SQLiteDatabase)? db.update(tableName, values, where, whereArgs): NBSSQLiteInstrumentation.update( (SQLiteDatabase)db , tableName, values, where, whereArgs)));
			}
		}
	}

	public static void delete(String userId){
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db != null) {
			try {
				String where = " mUserId = ? ";
				String[] whereArgs = new String[] { userId };
				String tableName = TABLE_NAME;
				// Removes every row with this mUserId whatever its mBelong; errors are printed and
				// swallowed.
				LOG.D("LocalMyAttetion", "delete :" + (!(db instanceof SQLiteDatabase)? db.delete(tableName, where, whereArgs):NBSSQLiteInstrumentation.delete( (SQLiteDatabase)db , tableName, where, whereArgs)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
