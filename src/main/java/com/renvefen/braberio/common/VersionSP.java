/*
 * Saves arbitrary objects in the "version" SharedPreferences file by Java-serializing them,
 * Base64-encoding the bytes and storing the text under a key; getObject reverses these steps. Both
 * methods must use the same key, and the stored class must still be loadable and compatible when
 * read back. Failures are printed and swallowed: setObject then leaves any earlier value in place,
 * and getObject returns null.
 */
package com.renvefen.braberio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class VersionSP {
	
	/**
	 * Save object
	 * 
	 * @param context
	 * @param key
	 * @param obj
	 */
	public static void setObject(Context context, String key,
			Object obj) {
		SharedPreferences config = context.getSharedPreferences(
				"version", 0);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = null;
		try {
			// writeObject throws NotSerializableException, an IOException, if obj or anything it
			// references is not Serializable; the catch then skips the save.
			objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(obj);
			// Flag 0 is Base64.DEFAULT, which may insert line breaks; decoding with the same flag
			// accepts them.
			String string64 = new String(Base64.encode(
					byteArrayOutputStream.toByteArray(), 0));
			SharedPreferences.Editor editor = config.edit();
			editor.putString(key, string64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {  
			try {
				if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
				}
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
	}

	/**
	 * Get object
	 * 
	 * @param key
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(Context context, String key,
			Class<T> clazz) {
		SharedPreferences config = context.getSharedPreferences(
				"version", 0);
		T container = null;
		// A missing key returns null without decoding anything.
		if (config.contains(key)) {
			String string64 = config.getString(key, null);
			byte[] base64Bytes = Base64.decode(string64, 0);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream objectInputStream = null;
			try {
				objectInputStream = new ObjectInputStream(bais);
				// A class changed incompatibly since saving throws InvalidClassException, caught
				// as IOException, so null is returned.
				container = (T) objectInputStream.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}
		return container;
	}

}
