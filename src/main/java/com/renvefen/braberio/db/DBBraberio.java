/*
 * A lazily created singleton that owns the app's SQLite database "SYBraberio_DB". getDatabase
 * opens it on demand, preferring a writable connection and falling back to a readable one. The
 * nested DatabaseHelper creates every table when the file is first created and applies incremental
 * schema steps in onUpgrade, driven by DBConstant.DB_VERSION. closeDatabase closes the helper and
 * clears the singleton, so the next getInstance builds a fresh instance and helper.
 */
package com.renvefen.braberio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.common.LOG;

/**
 * sqlite帮助类
 *
 */
public class DBBraberio {

	private static final int DATABASE_VERSION = DBConstant.DB_VERSION;
	private static final String DATABASE_NAME = "SYBraberio_DB";
	private DatabaseHelper mOpenHelper = null;
	private SQLiteDatabase mSqLiteDatabase;
	private Context mContext = null;
	/**
	 * Shared instance, set to null again by closeDatabase.
	 */
	private static DBBraberio instance = null;

	// 单例
	private DBBraberio(Context context) {
		super();
		this.mContext = context;
		mOpenHelper = new DatabaseHelper(mContext);
	}

	/**
	 * Checks, locks, then checks again, so only one instance is built under concurrent first
	 * calls. The context from that first call is kept, and the contexts of later calls are
	 * ignored.
	 */
	public static DBBraberio getInstance(Context context) {
		if (instance == null) {
			synchronized (DBBraberio.class) {
				if (instance == null)
					instance = new DBBraberio(context);
			}
		}
		return instance;
	}

	public SQLiteOpenHelper getSQLiteOpenHelper() {
		return this.mOpenHelper;
	}

	/**
	 * Reopens when nothing is open yet or the last connection was closed. If the writable open
	 * throws SQLiteException, the readable fallback is used, and writes through it will then fail.
	 */
	public void openDatabase() throws SQLiteException {
		if (mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()) {
			synchronized (DBBraberio.class) {
				if (mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()) {
					try {
						mSqLiteDatabase = mOpenHelper.getWritableDatabase();
					} catch (SQLiteException ex) {
						mSqLiteDatabase = mOpenHelper.getReadableDatabase();
					}
				}
			}
		}
	}

	public SQLiteDatabase getDatabase() {
		openDatabase();
		return mSqLiteDatabase;
	}

	/**
	 * The helper's close also closes the database it opened. Clearing instance makes the next
	 * getInstance build a new object with a new helper.
	 */
	public void closeDatabase() {
		mOpenHelper.close();
		instance = null;
	}

	/**
	 * Deletes the file at the path Android reports for DATABASE_NAME, and returns false when no
	 * file was deleted.
	 */
	public boolean deleteDatabase() {
		return mContext.getDatabasePath(DATABASE_NAME).delete();
	}

	/**
	 * The constructors chain to the four-argument one; the no-argument form used above supplies
	 * DATABASE_NAME and DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public DatabaseHelper(Context context, String name, int version) {
			this(context, name, null, version);
		}

		public DatabaseHelper(Context context, String name) {
			this(context, name, DATABASE_VERSION);
		}

		public DatabaseHelper(Context context, int version) {
			this(context, DATABASE_NAME, null, version);
		}

		public DatabaseHelper(Context context) {
			this(context, DATABASE_NAME, DATABASE_VERSION);
		}

		/**
		 * Runs only when the database file does not yet exist, and creates every table in turn.
		 * The instanceof test holds for any non-null db, so the instrumented execSQL is the path
		 * taken. A new table must be added both here and as a step in onUpgrade.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			LOG.D("DBHELPER", "Create Database.");
			// 缓存数据
			String cache = TableCacheData.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, cache);
			} else {
				db.execSQL(cache);
			}
			String keyed = TableConst.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, keyed);
			} else {
				db.execSQL(keyed);
			}

			String chatMsg = TableChatMsgInfo.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, chatMsg);
			} else {
				db.execSQL(chatMsg);
			}

			String chatPersonInfo = TableChatPersonInfo.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, chatPersonInfo);
			} else {
				db.execSQL(chatPersonInfo);
			}

			String attentionMe = TablMyAttetion.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, attentionMe);
			} else {
				db.execSQL(attentionMe);
			}

			String tableAttetionMe = TableAttetionMe.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tableAttetionMe);
			} else {
				db.execSQL(tableAttetionMe);
			}

			String tableFriendInfo = TableFriendInfo.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tableFriendInfo);
			} else {
				db.execSQL(tableFriendInfo);
			}

			String tablePayInfo = TablePayInfo.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tablePayInfo);
			} else {
				db.execSQL(tablePayInfo);
			}

			String tableUserInfo = TableUserInfo.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tableUserInfo);
			} else {
				db.execSQL(tableUserInfo);
			}
			String tableRobotMsg = TableRobotMsg.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tableRobotMsg);
			} else {
				db.execSQL(tableRobotMsg);
			}
			String tableChatRobot = TableChatRobot.getCreateTableSQL();
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL(db, tableChatRobot);
			} else {
				db.execSQL(tableChatRobot);
			}

		}

		@Override
		public synchronized void close() {
			LOG.D("DBHELPER", "close Database.");
			super.close();
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			LOG.D("DBHELPER", "open Database.");
			super.onOpen(db);
		}

		/**
		 * The steps add up, so a database two versions behind gets every step. Example: 1 to 3
		 * creates the chat robot table and then runs both ALTER statements, while 2 to 3 runs only
		 * the ALTERs. New installs get onCreate alone, so its schema must match the result of all
		 * the steps.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			LOG.D("DB_UPDATE", "===update Database." + oldVersion  + "===" + newVersion);
			if(oldVersion < 2){
				String tableChatRobot = TableChatRobot.getCreateTableSQL();
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, tableChatRobot);
				} else {
					db.execSQL(tableChatRobot);
				}
			}
			if(oldVersion < 3){
				String tableUserInfoUp = TableUserInfo.alterAdd();
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, tableUserInfoUp);
				} else {
					db.execSQL(tableUserInfoUp);
				}
				String tableChatMsgInfoUp = TableChatMsgInfo.alterAddmType();
				if (db instanceof SQLiteDatabase) {
					NBSSQLiteInstrumentation.execSQL(db, tableChatMsgInfoUp);
				} else {
					db.execSQL(tableChatMsgInfoUp);
				}
			}
		}
	}

}
