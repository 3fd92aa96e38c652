/*
 * Reflective mapping between plain Java beans and SQLite. It builds a CREATE TABLE statement from
 * a class's declared fields and their column annotations, and turns an object's field values into
 * ContentValues for writing. It also fills new beans from Cursor rows by calling set-prefixed
 * setters. TYPES decides which field types become columns; the read side matches columns to fields
 * by exact name and converts each value in getValueByField. Each public method that receives a
 * Cursor closes it, and errors in the conversion and reading methods are logged rather than
 * thrown.
 */
package braberio.renvefen.com.daobase.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.daobase.db.annotation.Autoincrement;
import braberio.renvefen.com.daobase.db.annotation.DefaultDecimal;
import braberio.renvefen.com.daobase.db.annotation.DefaultInt;
import braberio.renvefen.com.daobase.db.annotation.DefaultText;
import braberio.renvefen.com.daobase.db.annotation.NotNull;
import braberio.renvefen.com.daobase.db.annotation.Primary;
import braberio.renvefen.com.daobase.db.annotation.TableName;

public class DbUtil {
	private final static String TAG = "DbUtil";


	/**
	 * Java field type to SQL column type name; a field whose type is absent gets no column in
	 * getTableBuildingSQL. Boxed and primitive forms share a name, and boolean is stored as
	 * INTEGER, which getValueByField reads back as nonzero = true.
	 */
	public static final Map<Class<?>, String> TYPES = new HashMap<Class<?>, String>();

	static {
		TYPES.put(byte.class, "BYTE");
		TYPES.put(boolean.class, "INTEGER");
		TYPES.put(short.class, "SHORT");
		TYPES.put(int.class, "INTEGER");
		TYPES.put(long.class, "LONG");
		TYPES.put(String.class, "TEXT");
		TYPES.put(byte[].class, "BLOB");
		TYPES.put(float.class, "FLOAT");
		TYPES.put(double.class, "DOUBLE");

		TYPES.put(Byte.class, "BYTE");
		TYPES.put(Boolean.class, "INTEGER");
		TYPES.put(Short.class, "SHORT");
		TYPES.put(Integer.class, "INTEGER");
		TYPES.put(Long.class, "LONG");
		TYPES.put(String.class, "TEXT");
		TYPES.put(byte[].class, "BLOB");
		TYPES.put(Float.class, "FLOAT");
		TYPES.put(Double.class, "DOUBLE");

	}

	/**
	 * 根据java类型创建SQL库中相对应的Table
	 *
	 * @param classType 实体类的class
	 * @return sql语句
	 */
	public static String getTableBuildingSQL(Class< ?> classType) {
		// IF NOT EXISTS makes the statement a no-op when the table already exists, so it can run
		// on every open; it also means new fields never change an existing table.
		StringBuilder sql = new StringBuilder("create table if not exists ");
		// The table name is the @TableName value when present, otherwise the simple class name,
		// e.g. RobotVisitLove.
		if (classType.isAnnotationPresent(TableName.class)) {
			TableName tableName = classType.getAnnotation(TableName.class);
			sql.append(tableName.tableName());
		} else {
			sql.append(classType.getSimpleName());
		}
		
		sql.append("(");
		Field[] fields = classType.getDeclaredFields();

		// Fields are walked from the end of the getDeclaredFields array, so columns come out in
		// reverse of that array. Example: fields [id int @Primary, name String @DefaultText("x")]
		// in class Foo give create table if not exists Foo(name TEXT DEFAULT "x",id INTEGER
		// primary key ).
		for (int i = fields.length - 1; i >= 0; i--) {
			Field f = fields[i];
			Class< ?> type = f.getType();
			String dbType = TYPES.get(type);
			// Fields of unmapped types are skipped entirely, annotations included.
			if (null != dbType) {
				sql.append(f.getName() + " " + dbType);
				if (f.isAnnotationPresent(Primary.class)) {
					sql.append(" primary key ");
				}

				if (f.isAnnotationPresent(DefaultText.class)) {
					DefaultText dt = f.getAnnotation(DefaultText.class);
					sql.append(" DEFAULT \"" + dt.defaultVal() + "\"");
				}

				if (f.isAnnotationPresent(DefaultInt.class)) {
					DefaultInt dt = f.getAnnotation(DefaultInt.class);
					sql.append(" DEFAULT " + dt.defaultVal());
				}

				if (f.isAnnotationPresent(DefaultDecimal.class)) {
					DefaultDecimal dt = f.getAnnotation(DefaultDecimal.class);
					sql.append(" DEFAULT " + dt.defaultVal());
				}

				if (f.isAnnotationPresent(Autoincrement.class)) {
					sql.append(" AUTOINCREMENT");
				}

				if (f.isAnnotationPresent(NotNull.class)) {
					sql.append(" NOT NULL");
				}

				// A comma follows every emitted column except the field at index 0; a trailing
				// comma is dropped before the closing parenthesis.
				if (i > 0) {
					sql.append(",");
				}
			}
		}

		if (sql.charAt(sql.length() - 1) == ',') {
			sql.setLength(sql.length() - 1);
		}
		return sql.append(")").toString();
	}

	/**
	 * 将java类型翻译成sql支持的ContentValues类型,唯一键值有数据则不插入数据
	 *
	 * @param obj 构造ContentValue
	 * @param tableName 数据表名
	 * @param sdb sdb 数据库实例
	 * @return ContentValues
	 */
	public static ContentValues translate2ContentValues(Object obj, String tableName,
			SQLiteDatabase sdb) {
		ContentValues cv = new ContentValues();
		Class<?> temClazz = obj.getClass();
		Field[] fields = temClazz.getDeclaredFields();
		try {
			for (Field field : fields) {

				// setAccessible lets field.get read private fields; without it get throws and the
				// catch returns the values collected so far.
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}

				// Autoincrement fields are left out so SQLite assigns them on insert.
				if (!field.isAnnotationPresent(Autoincrement.class)) {

					String fname = field.getName();
					Object fv = field.get(obj);

					if (field.isAnnotationPresent(Primary.class)) {

						// The key is bound in its String form (42 → "42"); a matching row means
						// the insert is skipped by returning null, dropping any values already
						// put.
						String sql = "select * from " + tableName + " where " + fname + " = ?";
						Cursor cs = sdb.rawQuery(sql, new String[]{String.valueOf(fv)});
						// moveToFirst is true only when at least one row matched; the cursor is
						// closed before the early return.
						boolean exists = cs != null && cs.moveToFirst();
						if (cs != null) {
							cs.close();
						}
						if (exists) {
							return null;
						}

					}

					// Only these boxed types and byte[] are copied; a null value or any other type
					// is left out of cv.
					if (fv instanceof Byte)
						cv.put(fname, ((Byte) fv).byteValue());
					else if (fv instanceof Short)
						cv.put(fname, ((Short) fv).shortValue());
					else if (fv instanceof Integer)
						cv.put(fname, ((Integer) fv).intValue());
					else if (fv instanceof Long)
						cv.put(fname, ((Long) fv).longValue());
					else if (fv instanceof String)
						cv.put(fname, (String) fv);
					else if (fv instanceof byte[])
						cv.put(fname, (byte[]) fv);
					else if (fv instanceof Boolean)
						cv.put(fname, (Boolean) fv);
					else if (fv instanceof Float)
						cv.put(fname, (Float) fv);
					else if (fv instanceof Double)
						cv.put(fname, (Double) fv);
				}
			}
		} catch (Exception e) {
			// On failure the partly filled cv is still returned, not null.
			Log.e(TAG, "translate2ContentValues error:" + e.getMessage());
		}

		return cv;

	}

	/**
	 * 将java类型翻译成sql支持的ContentValues类型
	 *
	 * @param obj 构造ContentValue
	 * @return ContentValues
	 */
	public static ContentValues translate2ContentValues(Object obj) {
		// Same field copy as the overload above but without the primary-key lookup, so it never
		// returns null.
		ContentValues cv = new ContentValues();
		Class<?> temClazz = obj.getClass();
		Field[] fields = temClazz.getDeclaredFields();
		try {
			for (Field field : fields) {

				if (!field.isAccessible()) {
					field.setAccessible(true);
				}

				if (!field.isAnnotationPresent(Autoincrement.class)) {

					String fname = field.getName();
					Object fv = field.get(obj);

					if (fv instanceof Byte)
						cv.put(fname, ((Byte) fv).byteValue());
					else if (fv instanceof Short)
						cv.put(fname, ((Short) fv).shortValue());
					else if (fv instanceof Integer)
						cv.put(fname, ((Integer) fv).intValue());
					else if (fv instanceof Long)
						cv.put(fname, ((Long) fv).longValue());
					else if (fv instanceof String)
						cv.put(fname, (String) fv);
					else if (fv instanceof byte[])
						cv.put(fname, (byte[]) fv);
					else if (fv instanceof Boolean)
						cv.put(fname, (Boolean) fv);
					else if (fv instanceof Float)
						cv.put(fname, (Float) fv);
					else if (fv instanceof Double)
						cv.put(fname, (Double) fv);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "translate2ContentValues error:" + e.getMessage());
		}

		return cv;

	}

	/**
	 * 将sql查询返回Cursor转换成对象
	 *
	 * @param cs sql查询返回Cursor
	 * @param clazz 对应转化类型
	 * @return 满足条件的对象
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T> T cursorToBean(Cursor cs, Class<T> clazz) {

		T bean = null;

		if (cs != null) {
			Field[] fields = clazz.getDeclaredFields();
			String[] columnNames = cs.getColumnNames();
			try {
				// moveToNext reads the row after the cursor's current position, so a fresh cursor
				// gives its first row and an empty one leaves bean null. At most one row is read.
				if (cs.moveToNext()) {
					bean = clazz.newInstance();
					for (String columnName : columnNames) {

						// Columns with no field of exactly the same name are ignored.
						Field field = findFieldByName(fields, columnName);

						if (field != null) {
							// 通过setMethodName使用反射的方式进行相关的调用 setMethodName属性的赋值
							String setMethodName = "set" + columnName.substring(0, 1).toUpperCase()
									+ columnName.substring(1);
							// The setter must be public and take exactly the field's type: column
							// useTime on a long field needs setUseTime(long). If it is missing,
							// the exception ends the loop and the bean is returned with only the
							// columns already set.
							Method method = clazz.getMethod(setMethodName, field.getType());
							method.invoke(bean, getValueByField(cs, columnName, field));
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "cursorToBean error:" + e.getMessage());
			} finally {
				// Closed on every path once non-null, so callers must not reuse the cursor.
				cs.close();
			}
		}
		return bean;
	}

	/**
	 * 将sql查询返回Cursor转换成对象
	 *
	 * @param cs sql查询返回Cursor
	 * @param clazz 对应转化类型
	 * @return 满足条件的形如List<T>
	 */
	public static <T> List<T> cursorToBeans(Cursor cs, Class<T> clazz) {

		List<T> listbean = null;
		// A null cursor returns null, while a cursor with no rows returns an empty list.
		if (cs == null) {
			return listbean;
		}

		listbean = new ArrayList<T>();

		Field[] fields = clazz.getDeclaredFields();
		String[] columnNames = cs.getColumnNames();
		try {
			// Each row gets a fresh instance from the no-argument constructor; the inner loop
			// scans all fields per column with the same exact-name match as findFieldByName.
			while (cs.moveToNext()) {
				T bean = clazz.newInstance();
				for (String coloumName : columnNames) {

					for (Field field : fields) {

						if (field.getName().equals(coloumName)) {
							// 通过setMethodName使用反射的方式进行相关的调用 setMethodName属性的赋值
							String setMethodName = "set"
									+ coloumName.substring(0, 1).toUpperCase()
									+ coloumName.substring(1);
							Method method = clazz.getMethod(setMethodName, field.getType());
							method.invoke(bean, getValueByField(cs, coloumName, field));
						}
					}
				}
				// If any step for a row throws, that bean is not added and the loop ends; the list
				// keeps the beans of earlier rows.
				listbean.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "cursorToBeans error:" + e.getMessage());
		} finally {
			cs.close();
		}
		return listbean;
	}

	/**
	 * Returns null when the column is absent or the field type is not listed (byte[], for
	 * example).
	 */
	private static Object getValueByField(Cursor cs, String columnName, Field field) {

		Object obj = null;
		// A column missing from the cursor gives -1 and the value stays null.
		int index = cs.getColumnIndex(columnName);
		if (index != -1) {
			Class<?> clazz = field.getType();
			if (clazz == String.class) {
				obj = cs.getString(index);
			} else if (clazz == int.class || clazz == Integer.class) {
				obj = cs.getInt(index);
			} else if (clazz == Long.class || clazz == long.class) {
				obj = cs.getLong(index);
			} else if (clazz == Double.class || clazz == double.class) {
				obj = cs.getDouble(index);
			} else if (clazz == Float.class || clazz == float.class) {
				obj = cs.getFloat(index);
			} else if (clazz == Short.class || clazz == short.class) {
				obj = cs.getShort(index);
			} else if (clazz == Boolean.class || clazz == boolean.class) {
				// Read as an integer: 0 → false, any other value such as 1 or -1 → true.
				obj = cs.getInt(index) != 0;
			} else if (clazz == Byte.class || clazz == byte.class) {
				// Read as int and narrowed, so 300 becomes 44.
				obj = (byte) cs.getInt(index);
			}
		}
		return obj;
	}

	private static Field findFieldByName(Field[] fields, String columnName) {

		Field needField = null;
		// Returns the first field whose name equals the column exactly (case-sensitive), or null.
		for (Field temp : fields) {
			String tempName = temp.getName();

			if (tempName.equals(columnName)) {
				needField = temp;
				break;
			}
		}
		return needField;
	}

	/**
	 * 将sql查询返回Cursor转换成对象（只获取第一个）
	 *
	 * @param cs sql查询返回Cursor
	 * @param clazz 对应转化类型
	 * @return 满足条件的对象
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T> T cursorToBeanV2(Cursor cs, Class<T> clazz) {

		T bean = null;

		if (cs != null) {
			Field[] fields = clazz.getDeclaredFields();
			String[] columnNames = cs.getColumnNames();
			try {
				// Unlike cursorToBean's moveToNext, moveToFirst rewinds, so a cursor already
				// advanced still yields its first row.
				if (cs.moveToFirst()) {
					bean = clazz.newInstance();
					for (String columnName : columnNames) {

						Field field = findFieldByName(fields, columnName);

						if (field != null) {
							// 通过setMethodName使用反射的方式进行相关的调用 setMethodName属性的赋值
							String setMethodName = "set" + columnName.substring(0, 1).toUpperCase()
									+ columnName.substring(1);
							Method method = clazz.getMethod(setMethodName, field.getType());
							method.invoke(bean, getValueByField(cs, columnName, field));
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "cursorToBean error:" + e.getMessage());
			} finally {
				cs.close();
			}
		}
		return bean;
	}
}
