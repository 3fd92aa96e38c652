/*
 * Maps plain objects to SQLite by reflection over their public fields. TYPES turns Java field
 * types into column type names for getTableBuildingSQL's CREATE TABLE statement.
 * translate2ContentValues turns an object's field values into ContentValues for inserts and
 * updates. cursorToBean fills a new instance from a cursor row by matching column names to field
 * names. Fields annotated with primary become the autoincrement key and are left out of
 * ContentValues, so the database assigns them.
 */
package com.renvefen.braberio.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvefen.braberio.common.LOG;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SqliteUtils {

	/**
	 * Keys match field types exactly. A field whose type is missing here, such as char or a List,
	 * gets no column.
	 */
	public static final Map<Class<?>, String> TYPES = new HashMap<Class<?>, String>();

	static {
		TYPES.put(byte.class, "BYTE");
		TYPES.put(Byte.class, "BYTE");

		TYPES.put(boolean.class, "INTEGER");
		TYPES.put(Boolean.class, "INTEGER");

		TYPES.put(short.class, "SHORT");
		TYPES.put(Short.class, "SHORT");

		TYPES.put(boolean.class, "INTEGER");
		TYPES.put(Boolean.class, "INTEGER");

		TYPES.put(int.class, "INTEGER");
		TYPES.put(Integer.class, "INTEGER");

		TYPES.put(long.class, "LONG");
		TYPES.put(Long.class, "LONG");

		TYPES.put(String.class, "TEXT");

		TYPES.put(byte[].class, "BLOB");
		TYPES.put(Byte[].class, "BLOB[]");

		TYPES.put(float.class, "FLOAT");
		TYPES.put(Float.class, "FLOAT");

		TYPES.put(double.class, "DOUBLE");
		TYPES.put(Double.class, "DOUBLE");
	}

	public static String getTableBuildingSQL(Class<?> clasz) {
		return getTableBuildingSQL(clasz, null);
	}

	/**
	 * 传入类名，创建table的SQL
	 */
	public static String getTableBuildingSQL(Class<?> clasz, String name) {
		StringBuilder builder = new StringBuilder("create table if not exists ");

		if (name == null) {
			builder.append(clasz.getSimpleName());
		} else {
			builder.append(name);
		}

		builder.append("(");

		Field[] fields = clasz.getFields();

		for (int i = fields.length - 1; i >= 0; --i) {
			Field field = fields[i];
			String dataType = TYPES.get(field.getType());

			if (dataType != null) {
				builder.append(field.getName() + " " + dataType);
				if (field.isAnnotationPresent(primary.class)) {
					builder.append(" primary key autoincrement ");
				}
				// A comma follows every mapped field except index 0. When the field at index 0 is
				// unmapped, the list ends in a comma, which is removed below.
				if (i > 0) {
					builder.append(",");
				}
			}
		}

		if (builder.charAt(builder.length() - 1) == ',') {
			builder.setLength(builder.length() - 1);
		}
		builder.append(")");
		LOG.D("CREATE SQL ", builder.toString());

		return builder.toString();

	}

	/**
	 * 传入一个对象，将其字段转换为ContentValues(SQLite Column)
	 */
	public static ContentValues translate2ContentValues(Object content) {
		ContentValues result = new ContentValues();

		Field[] fields = content.getClass().getFields();

		try {
			for (Field field : fields) {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				String name = field.getName();
				Object obj = field.get(content);
				if (field.isAnnotationPresent(primary.class)) {
					continue;
				}
				if (obj instanceof Byte) {
					result.put(name, (Byte) obj);
					
				} else if (obj instanceof Short) {
					result.put(name, (Short) obj);
					
				} else if (obj instanceof Integer) {
					result.put(name, (Integer) obj);
					
				} else if (obj instanceof Long) {
					result.put(name, (Long) obj);
					
				} else if (obj instanceof String) {
					result.put(name, (String) obj);
					
				} else if (obj instanceof byte[]) {
					result.put(name, (byte[]) obj);
					
				} else if (obj instanceof Boolean) {
					result.put(name, (Boolean) obj);
					
				} else if (obj instanceof Float) {
					result.put(name, (Float) obj);
					
				} else if (obj instanceof Double) {
					result.put(name, (Double) obj);
				}

			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 传入一个Class和一个Cursor，返回Class实例
	 */
	public static <T> T cursorToBean(Cursor cursor, Class<T> clasz) {
		T bean = null;
		try {
			bean = clasz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (cursor.getCount() == 0) {
			return null;
		}

		if (cursor.isBeforeFirst()) {
			cursor.moveToFirst();
		}

		Field[] fields = clasz.getFields();
		try {
			for (Field field : fields) {
				int index = cursor.getColumnIndex(field.getName());

				// Missing or NULL columns leave the field at its default value.
				if (index != -1 && !cursor.isNull(index)) {// 该列存在
					if (!field.isAccessible()) {
						field.setAccessible(true);
					}

					Class<?> type = field.getType();
					if (type == byte.class || type == Byte.class) {
						// Byte columns are read as short and narrowed, so values outside -128..127
						// wrap.
						field.set(bean, (byte) cursor.getShort(index));
					} else if (type == short.class || type == Short.class) {
						field.set(bean, cursor.getShort(index));
					} else if (type == int.class || type == Integer.class) {
						field.set(bean, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(bean, cursor.getLong(index));
					} else if (type == String.class) {
						field.set(bean, cursor.getString(index));
					} else if (type == byte[].class) {
						field.set(bean, cursor.getBlob(index));
					} else if (type == boolean.class || type == Boolean.class) {
						// Only a stored 1 maps to true; 0 or any other integer gives false.
						field.set(bean, cursor.getInt(index) == 1 ? true
								: false);
					} else if (type == float.class || type == Float.class) {
						field.set(bean, cursor.getFloat(index));
					} else if (type == double.class || type == Double.class) {
						field.set(bean, cursor.getDouble(index));
					}

				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return bean;
	}

}
