/*
 * Reads and writes values in private-mode Android SharedPreferences files. Each static setter and
 * getter has a short form that targets the common FILE_NAME file and a long form that takes the
 * file name, and every static write commits synchronously. Objects are stored by Java-serializing
 * them and keeping the bytes as a Base64 string, which readObject reverses. An instance binds to
 * one file and only offers remove.
 */
package com.mitavia.bus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * @description: SharedPreferences工具类
 **/
public class SharedPreferencesUtils {

    /**
     * Bound by the constructor to the file named there; used only by remove.
     */
    public SharedPreferences mSharedPreferences;

    /**
     * Key constants shared by callers; they name entries only, while the file is chosen separately
     * by FILE_NAME or a shareFile argument.
     */
    public static final String APP_VERSION = "AppVersion";       //存储App版本号
    public static final String UNI_APP_LIST = "uniAppList";     //存储UniApp的应用版本列表
    public static final String UNI_APP_VERSION = "uniAppVersion";     //存储UniApp的应用版本
    public static final String PLATFORMS = "platforms";

    public static final String USER_INFO = "userInfo";
    public static final String USER_NAME = "userName";
    public static final String USER_ID = "userId";
    public static final String ACCESS_TOKEN = "token";
    public static final String PLATFORM = "platform";
    public static final String LANGUAGE = "language";


    // 通用的，不分共享时
    public static final String FILE_NAME = "com";

    public static final String UNI_APP_FILE_NAME = "__UNI__769118C_storages";


    public SharedPreferencesUtils(Context context, String filename) {
        mSharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public static void setIntKeyValue(Context mContext, String key, int value) {
        setIntKeyValue(mContext, FILE_NAME, key, value);
    }

    /**
     * commit() writes to disk before returning, so the value is persisted when this call ends, at
     * the cost of blocking the calling thread.
     */
    public static void setIntKeyValue(Context mContext, String shareFile, String key, int value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntKeyValue(Context mContext, String key) {
        return getIntKeyValue(mContext, FILE_NAME, key);
    }

    public static int getIntKeyValue(Context mContext, String shareFile, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    public static void setStringKeyValue(Context mContext, String key, String value) {
        setStringKeyValue(mContext, FILE_NAME, key, value);
    }

    public static void setStringKeyValue(Context mContext, String shareFile, String key, String value) {
        // Unlike the int and boolean setters, failures here are caught and only printed.
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStringKeyValue(Context mContext, String key) {
        return getStringKeyValue(mContext, FILE_NAME, key);
    }

    public static String getStringKeyValue(Context mContext, String shareFile, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // A missing key returns "" rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static void setBooleanKeyValue(Context mContext, String key, boolean value) {
        setBooleanKeyValue(mContext, FILE_NAME, key, value);
    }

    public static void setBooleanKeyValue(Context mContext, String shareFile, String key, boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanKeyValue(Context mContext, String key) {
        return getBooleanKeyValue(mContext, FILE_NAME, key);
    }

    public static boolean getBooleanKeyValue(Context mContext, String shareFile, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /*
     * @description 删除字符串对应的键值对
     * @param 字符串对应的键
     **/
    public static void delStringKey(Context mContext, String key) {
        delStringKey(mContext, FILE_NAME, key);
    }

    /*
     * @description 删除字符串对应的键值对
     * @param 字符串对应的键
     **/
    public static void delStringKey(Context mContext, String shareFile, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing an absent key changes nothing but still commits.
        editor.remove(key);
        editor.commit();
    }

    /**
     * @description 保存序列化对象
     **/
    public static void saveObject(Context context, String key, Object object) {
        saveObject(context, FILE_NAME, key, object);
    }

    /**
     * 以Base64编码存储对象
     *
     * @param context
     * @param key     键
     * @param object  存储对象
     */
    public static void saveObject(Context context, String fileName, String key, Object object) {
        // The object and everything it references must implement Serializable; otherwise
        // writeObject throws NotSerializableException, an IOException, which is caught so nothing
        // is stored.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(byteArrayOutputStream);
            outputStream.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output; decoding with DEFAULT accepts
            // them, so readObject gets the same bytes back.
            String value = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            editor.putString(key, value).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 读取序列化对象
     **/
    public static Object readObject(Context context, String key) {
        return readObject(context, FILE_NAME, key);
    }

    public static Object readObject(Context context, String fileName, String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // Returns null for a missing key, an empty stored string, or bytes that fail to
            // deserialize or name a class that cannot be found.
            if (sharedPreferences.contains(key)) {
                String byteBase64 = sharedPreferences.getString(key, "");
                if (byteBase64.isEmpty()) {
                    return null;
                }
                byte[] bytes = Base64.decode(byteBase64.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream bis = new ObjectInputStream(bais);
                // The caller casts the result; the class must still be compatible with the one
                // that was serialized.
                return bis.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String key) {
        // apply() updates memory at once and writes to disk in the background, unlike the commit()
        // used by the static methods.
        mSharedPreferences.edit().remove(key).apply();
    }
}
