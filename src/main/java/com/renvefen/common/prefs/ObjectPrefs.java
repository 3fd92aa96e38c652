/*
 * Stores and reads values in one shared SharedPreferences held in a static field of
 * InstanceUtilApplication, which initPreferences can set from a name and a context. putObject
 * turns an object into Java-serialized bytes, Base64-encodes them and saves the text under a key;
 * getObject reverses those steps. putObject and getObject use that field without a null check, so
 * it must be set before they run. getString, getBoolean and putString instead fall back to "",
 * false or doing nothing when it is null.
 */
package com.renvefen.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.renvefen.app.InstanceUtilApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectPrefs {

    /**
     * 将对象放入prefs
     *
     * @param key 对应的key
     * @param obj 对应的对象
     */
    public static void putObject(String key, Object obj) {
        SharedPreferences mSPreferences = InstanceUtilApplication.mSPreferences;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(baos);
            // If obj is not Serializable, writeObject throws NotSerializableException, an
            // IOException. The catch below takes it and nothing is stored under the key.
            out.writeObject(obj);
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = mSPreferences.edit();
            editor.putString(key, objectVal);
            // commit writes to disk before returning; its true or false result is ignored here.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从prefs中读取对象，不存在或读取失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Class<T> clazz) {
        SharedPreferences mSPreferences = InstanceUtilApplication.mSPreferences;
        // When the key is absent, the method skips decoding and returns null from the last line.
        if (mSPreferences.contains(key)) {
            Object obj = null;
            String objectVal = mSPreferences.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(bais);
                // Any failure while reading leaves obj as null, and after the matching catch the
                // method returns null.
                obj = in.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The cast is unchecked and is not tested against clazz at runtime. A stored object of
            // another type fails with ClassCastException where the caller assigns the result.
            return (T) obj;
        }
        return null;
    }

    /**
     * Without preferences this returns "", not defvalue.
     */
    public static String getString(String string, String defvalue) {
        if (null == InstanceUtilApplication.mSPreferences) {
            return "";
        } else {
            return InstanceUtilApplication.mSPreferences.getString(string, defvalue);
        }
    }

    public static boolean getBoolean(String string, boolean defvalue) {
        if (null == InstanceUtilApplication.mSPreferences) {
            return false;
        }
        return InstanceUtilApplication.mSPreferences.getBoolean(string, defvalue);
    }

    public static void putString(String key, String defvalue) {
        if (null == InstanceUtilApplication.mSPreferences) {
            return;
        }
        InstanceUtilApplication.mSPreferences.edit().putString(key, defvalue).commit();
    }

    /**
     * 按名称初始化全局的SharedPreferences
     */
    public static void initPreferences(String name, Context context) {
        // A null or empty name leaves the shared field as it was.
        if (null != name && !TextUtils.isEmpty(name)) {
            InstanceUtilApplication.mSPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
