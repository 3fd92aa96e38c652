/*
 * Wraps one SharedPreferences instance, held in LoadInitApplication.mSPreferences, behind static
 * typed getters and setters. createSharedPreference opens the per-user file and publishes it, and
 * each of the other public methods reads that field at call time, so switching users redirects
 * later reads and writes. Primitives and strings go straight through the preferences API.
 * getObject and setObject store whole objects as Base64 text of their Java serialization. Three
 * getters return fixed fallbacks, not the caller's default, while no file is open.
 */
package com.renvefen.braberio.common.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.logging.config.DebugLog;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferenceUtils {

    /**
     * Picks the file name in priority order: the given userId, then LoginUserInfo's old user id,
     * then the shared name "appinfos". For example, a null userId with no old id opens "appinfos".
     * The result is also handed to InstanceUtilApplication so both holders point at the same
     * instance, and getObject and setObject need this to have run first.
     */
    public static void createSharedPreference(String userId, Context context) {
        if (userId != null && !TextUtils.isEmpty(userId)) {
            DebugLog.d("mSPreferences", userId);
            LoadInitApplication.mSPreferences = context.getSharedPreferences(
                    userId, Context.MODE_PRIVATE);
        } else if (LoginUserInfo.getOldUserid() != null
                && !TextUtils.isEmpty(LoginUserInfo.getOldUserid())) {
            DebugLog.d("mSPreferences", LoginUserInfo.getOldUserid());
            LoadInitApplication.mSPreferences = context.getSharedPreferences(
                    LoginUserInfo.getOldUserid(), Context.MODE_PRIVATE);
        } else {
            DebugLog.d("mSPreferences", "appinfos");
            LoadInitApplication.mSPreferences = context.getSharedPreferences(
                    "appinfos", Context.MODE_PRIVATE);
        }
        InstanceUtilApplication.setmSPreferences(LoadInitApplication.mSPreferences);
    }

    /**
     * When no file is open this returns false whatever defValue is, so a caller passing true still
     * gets false before createSharedPreference runs.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        if (LoadInitApplication.mSPreferences != null) {
            return LoadInitApplication.mSPreferences.getBoolean(key, defValue);
        }
        return false;
    }

    /**
     * Returns -1, not defValue, when no file is open.
     */
    public static Integer getInt(String key, int defValue) {
        if (LoadInitApplication.mSPreferences == null) {
            return -1;
        }
        return LoadInitApplication.mSPreferences.getInt(key, defValue);
    }

    /**
     * 查找一个对象
     *
     * @param key
     * @return 对象
     */
    public static <T> T getObject(String key, Class<T> t) {
        // Reverses setObject: the stored string is Base64-decoded with the same DEFAULT flags and
        // fed to Java deserialization. A missing key, or any failure while deserializing, leaves
        // object null, which is then returned. The cast to T is unchecked, so a stored object of
        // another class fails only when the caller uses the result as T.
        SharedPreferences sp = LoadInitApplication.mSPreferences;
        Object object = null;
        if (sp.contains(key)) {
            String objectBase64 = sp.getString(key, null);

            // 读取字节
            byte[] base64 = Base64.decode(objectBase64, Base64.DEFAULT);

            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis = null;
            try {
                // 再次封装
                bis = new ObjectInputStream(bais);
                // 读取对象
                object = bis.readObject();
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
                    // 关闭流
                    if (bais != null) {
                        bais.close();
                    }

                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return (T) object;
    }

    /**
     * Returns "" when no file is open, but defValue, which may be null, for a missing key once one
     * is.
     */
    public static String getString(String key, String defValue) {
        if (LoadInitApplication.mSPreferences == null) {
            return "";
        }
        return LoadInitApplication.mSPreferences.getString(key, defValue);
    }

    public static <T> T getValue(String key, Class<T> t) {
        return getValue(key, t, LoadInitApplication.mSPreferences);
    }

    /**
     * Dispatches on t itself. Any type not listed, or any t that
     * cannot be instantiated, ends at the null return below.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getValue(String key, Class<T> t,
                                  SharedPreferences pref) {
        try {
            // Matching is by exact Class, so only the boxed wrappers and String are recognised,
            // and int.class falls to the else branch, whose newInstance throws
            // InstantiationException. Missing keys give 0, "", false, 0L or 0.0f, never null. A
            // key stored under another type makes the preferences throw ClassCastException, which
            // is caught below, so the result is null.
            if (Integer.class.equals(t)) {
                return (T) Integer.valueOf(pref.getInt(key, 0));
            } else if (String.class.equals(t)) {
                return (T) pref.getString(key, "");
            } else if (Boolean.class.equals(t)) {
                return (T) Boolean.valueOf(pref.getBoolean(key, false));
            } else if (Long.class.equals(t)) {
                return (T) Long.valueOf(pref.getLong(key, 0));
            } else if (Float.class.equals(t)) {
                return (T) Float.valueOf(pref.getFloat(key, 0.0f));
            } else {
                t.newInstance();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            DebugLog.d("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            DebugLog.d("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.d("system", "无法找到" + key + "对应的值");
        return null;
    }

    /**
     * Setters do nothing when no file is open; commit writes synchronously on the calling thread
     * and its success flag is ignored.
     */
    public static void setBoolean(String key, boolean value) {
        if (LoadInitApplication.mSPreferences != null) {
            LoadInitApplication.mSPreferences.edit().putBoolean(key, value).commit();
        }
    }

    public static void setInt(String key, int value) {
        if (LoadInitApplication.mSPreferences != null) {
            LoadInitApplication.mSPreferences.edit().putInt(key, value).commit();
        }
    }

    /**
     * 保存对象到shared
     *
     * @param key
     * @param object
     */
    public static void setObject(String key, Object object) {

        // 获取SharedPreferences对象
        SharedPreferences sp = LoadInitApplication.mSPreferences;

        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        // The object graph must be Serializable; otherwise writeObject throws
        // NotSerializableException, an IOException, which is caught and nothing is stored.
        // Base64.DEFAULT output includes line breaks, which getObject's DEFAULT decode accepts.
        try {
            // 创建字节对象输出流
            oos = new ObjectOutputStream(baos);

            // 然后通过writeObject方法将对象写入
            oos.writeObject(object);
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            // 获取编辑器
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectVal);
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Per the SharedPreferences editor contract, a null value removes the key.
     */
    public static void setString(String key, String value) {
        if (LoadInitApplication.mSPreferences != null) {
            LoadInitApplication.mSPreferences.edit().putString(key, value).commit();
        }
    }
}
