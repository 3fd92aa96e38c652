/*
 * Keeps ChatrobotInfo rows keyed by userId and date in the database held by ApplicationEx.
 * insertOrUpdate calls query with the bean's userId and date, inserts when nothing is found and
 * otherwise updates that row. queryAll reads the whole table and clearTable empties it. Each
 * method returns null, an empty list or nothing when the database is null, and cursor rows become
 * beans through SqliteUtils.cursorToBean.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.ChatrobotInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableChatRobot {

	public static final String TABLE_NAME = ChatrobotInfo.class.getSimpleName();

	public static String getCreateTableSQL() {
		return SqliteUtils.getTableBuildingSQL(ChatrobotInfo.class);
	}
	
	public static ChatrobotInfo query(String userId, String date) {
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return null;
		}

		ChatrobotInfo chatrobotInfo = null;
		Cursor cursor = null;
		try {
			// The table name is formatted into the SQL while userId and date are bound as ?
			// arguments.
			String sql = String.format(
					" select * from %s where userId = ? and date = ? ", TABLE_NAME);
			String[] selectionArgs = { userId, date };
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.rawQuery(sql, selectionArgs);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql,
						selectionArgs);
			}
			if (cursor != null && cursor.getCount() > 0) {
				// Only the first matching row is mapped; null comes back when none matches or the
				// query throws.
				if (cursor.moveToNext()) {
					chatrobotInfo = SqliteUtils.cursorToBean(cursor, ChatrobotInfo.class);
				}
			}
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
		
		return chatrobotInfo;
	}
	
	public static List<ChatrobotInfo> queryAll() {
		List<ChatrobotInfo> list = new ArrayList<>();
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return list;
		}

		Cursor cursor = null;
		try {
			if (!(database instanceof SQLiteDatabase)) {
				// No selection or order is given, so rows of every user come back in whatever
				// order SQLite yields.
				cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) database, TABLE_NAME, null,
						null, null, null, null, null);
			}
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ChatrobotInfo chatRobotInfo = SqliteUtils.cursorToBean(cursor,
							ChatrobotInfo.class);
					list.add(chatRobotInfo);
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

		return list;
	}

	public static void clearTable() {
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return;
		}
		if (!(database instanceof SQLiteDatabase)) {
			// A null where clause deletes every row while leaving the table itself in place.
			database.delete(TABLE_NAME, null, null);
		} else {
			NBSSQLiteInstrumentation.delete((SQLiteDatabase) database, TABLE_NAME, null, null);
		}
	}


	/**
	 * chatRobot must be non-null, since its userId and date are read before any check.
	 */
	public static void insertOrUpdate(ChatrobotInfo chatRobot) {
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db == null) {
			return;
		}

		ContentValues values = new ContentValues();
		ChatrobotInfo exists = null;
		// The lookup on userId and date decides between insert and update.
		exists = query(chatRobot.userId, chatRobot.date);

		values = SqliteUtils.translate2ContentValues(chatRobot);

		if (exists == null) {
			long insert = 0;

			if (!(db instanceof SQLiteDatabase)) {
				insert = db.insert(TABLE_NAME, null, values);
			} else {
				insert = NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, TABLE_NAME, null,
						values);
			}

			// SQLiteDatabase.insert returns the new row ID, or -1 on error, and that value is what
			// gets logged.
			LOG.D("ChatrobotInfo", "insert :" + insert);
		} else {
			// The update matches on userId and date, so it writes these values only to the row
			// of the user on that date.
			String where = " userId = ? and date = ?";
			String[] whereArgs = { chatRobot.userId, chatRobot.date };

			long update = 0;
			if (!(db instanceof SQLiteDatabase)) {
				update = db.update(TABLE_NAME, values, where, whereArgs);
			} else {
				update = NBSSQLiteInstrumentation.update((SQLiteDatabase) db, TABLE_NAME, values,
						where, whereArgs);
			}
			// update holds the number of rows changed.
			LOG.D("ChatrobotInfo", "update :" + update);
		}
	}
	
}
