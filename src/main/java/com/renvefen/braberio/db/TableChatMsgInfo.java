/*
 * Reads and writes chat message rows in an SQLite table named after the ChatMsgInfo class, using
 * the shared database held by ApplicationEx. Each method fetches that database first and, if it is
 * null, returns an empty list, null, 0 or nothing without touching storage. Queries go through
 * NBSSQLiteInstrumentation, and each row is turned into a ChatMsgInfo by SqliteUtils.cursorToBean.
 * Exceptions in the query and update methods are printed and swallowed, so callers see a partial
 * or default result, not an error. The create and alter methods only build SQL strings, which the
 * caller must execute itself.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.chat.ChatMsgInfo;
import com.renvefen.braberio.common.LOG;

import java.util.ArrayList;
import java.util.List;

public class TableChatMsgInfo {
	
	/**
	 * Evaluates to "ChatMsgInfo", so every statement here and the ALTER strings below target the
	 * table of that name.
	 */
	public static final String TABLE_NAME = ChatMsgInfo.class.getSimpleName(); 
	
	/**
	 * The column layout comes from SqliteUtils reflecting over ChatMsgInfo, so fields added to the
	 * entity change the generated CREATE statement.
	 */
	public static String getCreateTableSQL()
	{
		return SqliteUtils.getTableBuildingSQL(ChatMsgInfo.class);
	}
	
	/**
	 * 查询所有的消息聊天
	 */
	public static List<ChatMsgInfo> queryAll()
	{
		// The cursor is declared outside the try so the finally block can close it.
		Cursor cursor = null;
		// The list is created before any query, so callers get an empty list, never null, when
		// there is no database, no rows or an exception.
		List<ChatMsgInfo> queryResults = new ArrayList<ChatMsgInfo>();
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			try
			{
				cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, null, null, null, null, null);
				if(null != cursor)
				{
					if (cursor.getCount() > 0)
					{
						while (cursor.moveToNext())
						{
							ChatMsgInfo obj = SqliteUtils.cursorToBean(cursor, ChatMsgInfo.class);
							queryResults.add(obj);
						}
					}
				}
			}
			catch (Exception e)
			{
				// A failure partway through the loop keeps the rows already added, so the list can
				// be partial.
				e.printStackTrace();
			}
			finally 
			{
				try 
				{
					// The close sits in its own try so a failure while closing is only printed and
					// the list built so far is still returned.
					cursor.close();
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return queryResults;
	}

	/**
	 * 根据pid查询一条消息ChatMsgInfo
	 */
	public static ChatMsgInfo queryChatMsgInfo(String pid) {
		Cursor cursor = null;
		ChatMsgInfo resultObj = null;
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if (database != null) {
			try {
				String[] selectionArgs = { pid };
				cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, " pid = ? ", selectionArgs, null, null,
						null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						// Only the first matching row is mapped, so if several rows share a pid
						// the rest are ignored.
						if (cursor.moveToNext()) {
							resultObj = SqliteUtils.cursorToBean(cursor, ChatMsgInfo.class);
						} else {
							resultObj = null;
						}
					} else {
						resultObj = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception makes the method return null, the same result as no match, so
				// callers cannot tell the two apart.
				resultObj = null;
			} finally {
				try {
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resultObj;
	}

	/**
	 * Finds a message by sender id, and insertOrUpdate relies on it to decide between insert and
	 * update.
	 */
	public static ChatMsgInfo query(String fromUserId)
	{
		Cursor cursor = null;
		ChatMsgInfo resultObj = null;
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			try
			{
				String[] selectionArgs = new String[]{fromUserId};
				cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, " fromUserId = ? ", selectionArgs, null, null, null);
				if(null != cursor)
				{
					if (cursor.getCount() > 0)
					{
						// Only the first row with this fromUserId is returned, whichever order the
						// query yields.
						if (cursor.moveToNext())
						{
							resultObj = SqliteUtils.cursorToBean(cursor, ChatMsgInfo.class);
						}
						else
						{
							resultObj = null;
						}
					}
					else
					{
						resultObj = null;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resultObj = null;
			}
			finally 
			{
				try 
				{
					if(cursor != null)
					{
						cursor.close();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		return resultObj;
	}


    public static List<ChatMsgInfo> queryLastMsgs(String myId,String friendId,int pid)
    {
        Cursor cursor = null;
        List<ChatMsgInfo> queryResults = new ArrayList<ChatMsgInfo>();
        SQLiteDatabase database = ApplicationEx.database.getDatabase();
        if(database != null)
        {
            try
            {
                String selection = null;
                String[] selectionArgs = null;
                // A pid of -1 returns the whole conversation between myId and friendId. Any other
                // value keeps only rows with a larger pid. For example, pid 40 returns rows 41 and
                // up.
                if(pid == -1){
                    selection =  " myId = ? and friendId = ? ";
                    selectionArgs  = new String[]{myId,friendId};
                }else{
                    selection =  " myId = ? and pid >  ? and friendId = ? ";
                    // The argument order must match the placeholders: myId, then pid, then
                    // friendId.
                    selectionArgs  = new String[]{myId,String.valueOf(pid),friendId};
                }
                cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, selection,selectionArgs, null, null, null);
                if(null != cursor)
                {
                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            ChatMsgInfo obj = SqliteUtils.cursorToBean(cursor, ChatMsgInfo.class);

                            queryResults.add(obj);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    cursor.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return queryResults;
    }
    
    
    /**
     * Sets msgState to "1" on every row matching the where clause whose current msgState is "0",
     * and returns the number of rows the update reports.
     */
    public static long updateChatMsgInfoState(String msgState,String myId)
    {
        Cursor cursor = null;
        long queryCount = 0L;
        SQLiteDatabase database = ApplicationEx.database.getDatabase();
        if(database != null)
        {
            try
            {
                // The three values bind in order to userId, myUserId and msgState. The caller's
                // msgState string fills the userId placeholder, and the literal "0" fills the
                // msgState one.
                String[] selectionArgs = new String[]{String.valueOf(msgState), myId,"0"};
                ContentValues contentValues = new ContentValues();
                contentValues.put("msgState", "1");
                queryCount = NBSSQLiteInstrumentation.update(database, TABLE_NAME, contentValues, " userId =? and myUserId = ? and msgState=? ", selectionArgs);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(null != cursor)
                    {
                        cursor.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return queryCount ;
    }
    
    
    /**
     * Returns every message of one msgType between myId and friendId, and the caller can take the
     * list size as the count.
     */
    public static List<ChatMsgInfo> queryRobotMassageNub(String myId,String friendId,int msgType)
    {
        Cursor cursor = null;
        List<ChatMsgInfo> queryResults = new ArrayList<ChatMsgInfo>();
        SQLiteDatabase database = ApplicationEx.database.getDatabase();
        if(database != null)
        {
            try
            {
                String selection =  " myId = ? and msgType =  ? and friendId = ? ";
                String[] selectionArgs  = new String[]{myId,String.valueOf(msgType),friendId};
                cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, selection,selectionArgs, null, null, null);
                if(null != cursor)
                {
                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            ChatMsgInfo obj = SqliteUtils.cursorToBean(cursor, ChatMsgInfo.class);

                            queryResults.add(obj);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally 
            {
                try 
                {
                    cursor.close();
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
            }
        }
        return queryResults;
    }
    
    
    
    public static int queryMassageNub(String myId,String friendId,int msgType,int type)
    {
        Cursor cursor = null;
        int queryCount = 0;
        SQLiteDatabase database = ApplicationEx.database.getDatabase();
        if(database != null)
        {
            // The counter starts at 1 and is reduced by 1 after the query, so the result equals
            // the number of matching rows. For example, three rows give 1 + 3 - 1 = 3.
            queryCount = 1;
            try
            {
                String selection = null;
                String[] selectionArgs= null;
                // Counts only rows whose msgState equals the given type, so it can count messages
                // in one state, such as unread ones.
                selection =  " myId = ? and msgType =  ? and friendId = ? and msgState = ?"  ;
                selectionArgs = new String[]{myId,String.valueOf(msgType),friendId,String.valueOf(type)};
                cursor = NBSSQLiteInstrumentation.query(database, TABLE_NAME, null, selection,selectionArgs, null, null, null);
                if(null != cursor)
                {
                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            // Inside the loop getCount is already known to be above zero, so each
                            // row adds exactly one.
                            if(cursor.getCount() > 0){
                                queryCount++;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally 
            {
                try 
                {
                    cursor.close();
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
            }
            // This runs after the finally block even when the query threw, so an exception before
            // any row is counted yields 1 - 1 = 0.
            queryCount --;
        }
        return queryCount;
    }
    
    

	/**
	 * Returns 0 when obj is null or there is no database. Otherwise it returns whatever the
	 * instrumented insert reports, which is also logged.
	 */
	public static long insert(ChatMsgInfo obj)
	{
		long insertResult = 0L;
		if(obj == null){
			return insertResult;
		}
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			ContentValues values = new ContentValues();
			// The empty ContentValues made just above is replaced by the values SqliteUtils builds
			// from the object's fields.
			values = SqliteUtils.translate2ContentValues(obj);
			insertResult = NBSSQLiteInstrumentation.insert(database, TABLE_NAME, null, values);
			LOG.D(TABLE_NAME, "insert RST "+insertResult);
		}
		else
		{
			return insertResult;
		}
		return insertResult;
	}
	
	/**
	 * Uses fromUserId as the key: if query finds no row with it, the object is inserted, otherwise
	 * it is written over existing rows. The result is only logged and the method returns nothing.
	 */
	public static void insertOrUpdate(ChatMsgInfo obj)
	{
		if(obj == null){
			return;
		}
		
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			long operResult = 0;
			ContentValues values = new ContentValues();
			values = SqliteUtils.translate2ContentValues(obj);
			// This lookup opens and closes its own cursor before the write, and both share the one
			// database object.
			ChatMsgInfo qResult = query(obj.fromUserId);
			if(qResult == null)
			{
				operResult = NBSSQLiteInstrumentation.insert(database, TABLE_NAME, null, values);
				LOG.D(TABLE_NAME, "insert RST "+operResult);
			}
			else
			{
				String where = " fromUserId = ? ";
				// The where clause matches on fromUserId, so every row with that sender id gets
				// the same values, not just the one query returned.
				String[] whereArgs = new String[]{qResult.fromUserId};
				operResult  = NBSSQLiteInstrumentation.update(database, TABLE_NAME, values, where, whereArgs);
				LOG.D(TABLE_NAME, "update RST "+operResult);
			}
		}
	}
	
	/**
	 * Deletes by pid, so the int parameter is matched against the pid column as a string argument.
	 */
	public static void delete(int accid)
	{
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			String[] selectionArgs = new String[]{String.valueOf(accid)};
			long deleteCount = NBSSQLiteInstrumentation.delete(database, TABLE_NAME, "pid = ? ", selectionArgs);
			LOG.D(TABLE_NAME, "DELETE => "+deleteCount);
		}
	}
	
	//删除好友所有消息
	public static void deleteByFriendId(String id)
	{
		SQLiteDatabase database = ApplicationEx.database.getDatabase();
		if(database != null)
		{
			String[] selectionArgs = new String[]{id};
			// Removes the whole conversation for this friendId regardless of myId.
			long deleteCount = NBSSQLiteInstrumentation.delete(database, TABLE_NAME, "friendId = ? ", selectionArgs);
			LOG.D(TABLE_NAME, "DELETE => "+deleteCount);
		}
	}
	
	/*
	 * 更新表结构添加一个字段
	 */
	public static String alterAdd(){
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(TABLE_NAME).append(" ADD ").append("msgState").append(" int");
		return sql.toString();
	}
	
	/**
	 * Same pattern as alterAdd, adding an int column named mType. It returns SQL only and executes
	 * nothing.
	 */
	public static String alterAddmType(){
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(TABLE_NAME).append(" ADD ").append("mType").append(" int");
		return sql.toString();
	}
	
}
