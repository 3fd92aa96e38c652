/*
 * Reads and writes values in the app-wide SharedPreferences held in ApplicationEx.preferences. It
 * offers typed getters and setters for strings, ints and booleans, and a class-driven getter for
 * simple boxed types. It also has an object store that Java-serializes a value and keeps it as a
 * Base64 string. Writes go through commit(), which persists synchronously before returning.
 */
package com.renvefen.braberio.common;

import android.content.SharedPreferences;

import com.renvefen.braberio.app.ApplicationEx;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences Methods for Read and Write data
 */
public class SharedPreferenceUtils {

	// String Method
	public static String getString(String key, String defValue) {
		// When preferences is null the result is this empty string, not defValue; getInt falls
		// back to -1 and getBoolean to false in the same way.
		String result = "";
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			result = preferences.getString(key, defValue);
		}
		return result;
	}

	public static void setString(String key, String value) {
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			// commit() blocks until the write is persisted, and its boolean result is ignored
			// here.
			preferences.edit().putString(key, value).commit();
		}
	}

	// Integer Method
	public static Integer getInt(String key, int defValue) {
		Integer result = -1;
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			result = preferences.getInt(key, defValue);
		}
		return result;
	}

	public static void setInt(String key, int value) {
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			preferences.edit().putInt(key, value).commit();
		}
	}

	public static void setBoolean(String key, boolean value) {
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			preferences.edit().putBoolean(key, value).commit();
		}
	}

	// Boolean Method
	public static boolean getBoolean(String key, boolean defValue) {
		boolean result = false;
		SharedPreferences preferences = ApplicationEx.preferences;
		if (preferences != null) {
			result = preferences.getBoolean(key, defValue);
		}
		return result;
	}

	/**
	 * 按类型获取SharedPreferences中的值
	 */
	public static <T> T getValue(String key, Class<T> clazz) {
		return getValue(key, clazz, ApplicationEx.preferences);
	}

	/**
	 * 保存对象
	 */
	public static void setObject(String key, Object obj){
		SharedPreferences preferences = ApplicationEx.preferences;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(baos);
			objectOutputStream.writeObject(obj);
			// The serialized bytes are Base64-encoded so they fit in a string preference. obj and
			// everything it references must be Serializable, or writeObject throws an IOException
			// that is caught below and leaves the key unchanged.
			String objectVal = new String(android.util.Base64.encode(baos.toByteArray(), android.util.Base64.DEFAULT));
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, objectVal);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	public static <T> T getObject(String key, Class<T> clazz){
		Object obj = null;
		SharedPreferences preferences = ApplicationEx.preferences;
		// A missing key skips decoding and returns null, and so does any read or class-lookup
		// failure below, because obj then stays null.
		if (preferences.contains(key)) {
			String objectVal = preferences.getString(key, null);
			byte[] buffer = android.util.Base64.decode(objectVal, android.util.Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				obj = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					if (ois != null) {
						ois.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This is an unchecked cast and clazz is never consulted, so a stored object of another
		// type can surface as a ClassCastException where the caller assigns the result.
		return (T)obj;
	}

	/**
	 * 按类型获取SharedPreferences中的值
	 */
	private static <T> T getValue(String key, Class<T> clazz, SharedPreferences preferences){
		T result = null;
		try {
			// For String, newInstance() yields an empty string, so the instanceof String branch
			// below is taken. For every other class, result starts null and the class comparisons
			// decide.
			result = clazz == String.class ? clazz.newInstance() : null;
			if(clazz == Integer.class){
				// Missing keys give the defaults 0, "", false, 0L or 0F. A key stored under a
				// different type makes SharedPreferences throw ClassCastException, which is not
				// caught here.
				result = (T)Integer.valueOf(preferences.getInt(key, 0));
			}else if(result instanceof String){
				result = (T)preferences.getString(key,"");
			}else if(clazz == Boolean.class){
				result = (T)Boolean.valueOf((preferences.getBoolean(key, false)));
			}else if(clazz == Long.class){
				result = (T)Long.valueOf((preferences.getLong(key, 0)));
			} else if (clazz == Float.class) {
				result = (T)Float.valueOf(preferences.getFloat(key,0F));
			} else {
				result = null;
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			result = null;
			LOG.E("system", "类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			result = null;
			LOG.E("system", "类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
		}
		// Only unsupported classes or a failed instantiation reach this point with null, since
		// every supported type gets a non-null default.
		if(result == null){
			LOG.E("system", "无法找到"+key+"对应的值");
		}
		return result;
	}
}
