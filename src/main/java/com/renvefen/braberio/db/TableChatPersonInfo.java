/*
 * Stores each user's recent-chat entries as ChatPersonInfo rows keyed by the pair friendId and
 * userId. Every read and write goes through the database held by ApplicationEx and, when that is
 * null, returns an empty list, 0 or null, or writes nothing. Reads map cursor rows to beans with
 * SqliteUtils.cursorToBean, and writes turn a bean into ContentValues with
 * SqliteUtils.translate2ContentValues. Writes read first: insertOrUpdate looks the pair up with
 * query to choose insert or update, and updateHasNewMsg and updateRecentChatPerSon load the stored
 * row, change it and write all of its columns back.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableChatPersonInfo {
	/**
	 * The table is named after the entity's simple class name, so renaming ChatPersonInfo changes
	 * which table every query here uses.
	 */
	public static final String TABLE_NAME = ChatPersonInfo.class.getSimpleName();

	public static String getCreateTableSQL() {
		return SqliteUtils.getTableBuildingSQL(ChatPersonInfo.class);
	}

	/**
	 * 查询最近聊天列表
	 */
	public static List<ChatPersonInfo> queryAll(String userId) {
		// The list is returned in every case, so callers get an empty list rather than null when
		// the database is missing, the userId is empty or the query throws.
		List<ChatPersonInfo> list = new ArrayList<>();
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return list;
		}
		
		if (TextUtils.isEmpty(userId)) {
			LOG.D(TABLE_NAME, "未获取到当前登录用户的ID");
			return list;
		}

		Cursor cursor = null;
		try {
			String selection = "userId = ?";
			String[] selectionArgs = { userId };
			String tableName = TABLE_NAME;
			// Both branches issue the same query; the second routes it through
			// NBSSQLiteInstrumentation.
			if (!(database instanceof SQLiteDatabase)) {
				// Ordering by updateTime descending puts the most recently updated chat first in
				// the returned list.
				cursor = database.query(tableName, null, selection, selectionArgs, null, null,
						"updateTime desc");
			} else {
				cursor = NBSSQLiteInstrumentation.query(
						(SQLiteDatabase) database, tableName, null, selection, selectionArgs, null,
						null, "updateTime desc");
			}
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ChatPersonInfo personInfo = SqliteUtils.cursorToBean(cursor,
							ChatPersonInfo.class);
					list.add(personInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * 查询所有最近聊天中的 新消息数目
	 */
	public static int queryAllNewNumber(String userId) {
		int msgNum = 0;
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return msgNum;
		}

		if (TextUtils.isEmpty(userId)) {
			LOG.D(TABLE_NAME, "未获取到当前登录用户的ID");
			return msgNum;
		}

		Cursor cursor = null;
		try {
			String selection = "userId = ?";
			String[] selectionArgs = { userId };
			String tableName = TABLE_NAME;
			// sum(hasNewMsg) folds all of the user's rows into one row; for example rows with
			// hasNewMsg 2, 0 and 3 give MsgNum 5.
			String[] columns = new String[] { "sum(hasNewMsg) as MsgNum" };
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.query(tableName, columns, selection, selectionArgs, null, null,
						"updateTime desc");
			} else {
				cursor = NBSSQLiteInstrumentation.query(
						(SQLiteDatabase) database, tableName, columns, selection, selectionArgs,
						null, null, "updateTime desc");
			}
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// The aggregate yields a single row, so this reads once; msgNum stays 0 if the
					// query throws.
					msgNum = cursor.getInt(cursor.getColumnIndex("MsgNum"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return msgNum;
	}

	/**
	 * Looks up the row for this friend and owner and maps only the first match; returns null when
	 * the database is missing, nothing matches or the query throws.
	 */
	public static ChatPersonInfo query(String friendId, String userId) {
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return null;
		}

		ChatPersonInfo personInfo = null;
		Cursor cursor = null;

		try {
			String selection = " friendId = ? and userId = ?";
			String[] selectionArgs = { friendId, userId };
			String tableName = TABLE_NAME;
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.query(tableName, null, selection, selectionArgs, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) database, tableName, null,
						selection, selectionArgs, null, null, null);
			}
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					personInfo = SqliteUtils.cursorToBean(cursor, ChatPersonInfo.class);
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
		
		return personInfo;

	}

	/**
	 * 删除最近聊天项
	 */
	public static void delete(String friendId, String userId) {
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database == null) {
			return;
		}
		String whereClause = "friendId = ? and userId = ? ";
		String[] whereArgs = new String[] { friendId, userId };
		String tableName = TABLE_NAME;
		long delete = 0;
		if (!(database instanceof SQLiteDatabase)) {
			delete = database.delete(tableName, whereClause, whereArgs);
		} else {
			delete = NBSSQLiteInstrumentation.delete((SQLiteDatabase) database, tableName,
					whereClause, whereArgs);
		}
		// delete holds the number of rows removed, 0 when the pair had no row.
		LOG.D(TABLE_NAME, "DELETE => " + delete);

	}

	/**
	 *
	 * 更新hasNewMsg，完成对聊天信息已读状态
	 */
	public static void updateHasNewMsg(String friendId, String userId, int hasMsg) {
		if (friendId == null) {
			return;
		}
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db == null) {
			return;
		}

		// The stored row is loaded first because the update writes every column from the bean, so
		// all other columns go back with their stored values; with no row nothing is written.
		ChatPersonInfo p = query(friendId, userId);
		if (p == null) {
			return;
		}

		// Passing 0, for example, clears the new-message count for that chat.
		p.hasNewMsg = hasMsg;
		ContentValues values = new ContentValues();
		values = SqliteUtils.translate2ContentValues(p);

		String tableName = TABLE_NAME;
		String where = " friendId = ? and userId = ?";
		String[] whereArgs = { friendId, userId };
		long update = 0;

		if (!(db instanceof SQLiteDatabase)) {
			update = db.update(tableName, values, where, whereArgs);
		} else {
			update = NBSSQLiteInstrumentation.update((SQLiteDatabase) db, tableName, values, where,
					whereArgs);
		}

		LOG.D(TABLE_NAME, "update " + update);

	}

	/**
	 * 新增 或者 更新最近聊天记录
	 * 
	 * @param p
	 *            联系人属性
	 */
	public static void insertOrUpdate(ChatPersonInfo p, String userId) {
		if (p == null) {
			return;
		}
		SQLiteDatabase db = ApplicationEx.database.getDatabase();
		if (db == null) {
			return;
		}
		// The lookup on p.friendId and userId decides between insert and update.
		ChatPersonInfo person = query(p.friendId, userId);

		String tableName = TABLE_NAME;
		ContentValues values = new ContentValues();
		// values is built from p before the branch; the update branch rebuilds it after copying
		// stored fields into p.
		values = SqliteUtils.translate2ContentValues(p);
		if (person == null) {
			long insert = 0;
			if (!(db instanceof SQLiteDatabase)) {
				insert = db.insert(tableName, null, values);
			} else {
				insert = NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null,
						values);
			}

			LOG.D(TABLE_NAME, "insert " + insert);
		} else {
			String where = " friendId = ? and userId = ?";
			// person.friendId equals p.friendId, since query matched on it.
			String[] whereArgs = { person.friendId, userId };
			if(p.updateTime == 0) { // updateTime 为 0 时沿用已有记录的 updateTime、hasNewMsg
				p.updateTime = person.updateTime;
				p.hasNewMsg = person.hasNewMsg;
				// Rebuilding is needed because values was made before these copies; without it the
				// update would write p's zero updateTime. Note that the caller's p is changed
				// here.
				values = SqliteUtils.translate2ContentValues(p);
			}
			long update = 0;
			if (!(db instanceof SQLiteDatabase)) {
				update = db.update(tableName, values, where, whereArgs);
			} else {
				update = NBSSQLiteInstrumentation.update((SQLiteDatabase) db, tableName, values,
						where, whereArgs);
			}

			LOG.D(TABLE_NAME, "update " + update);

		}
	}

	/**
	 * 更新最近聊天列表
	 * 
	 * @param friendId
	 *            好友id
	 * @param num
	 *            新消息数目
	 */
	public static void updateRecentChatPerSon(String friendId, int num, String userId) {

		// Example: a stored row with hasNewMsg 2 and num 3 is saved with hasNewMsg 5 and
		// updateTime set to now; as updateTime is then nonzero, insertOrUpdate writes these values
		// instead of keeping the stored ones.
		ChatPersonInfo person = query(friendId, userId);
		if (person != null) {
			person.updateTime = System.currentTimeMillis();
			person.hasNewMsg = person.hasNewMsg + num;
		}

		// With no stored row person is null and insertOrUpdate returns at its null check, so this
		// only changes chats already in the table.
		insertOrUpdate(person, userId);

	}

}
