package com.telnetro.bus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnetro.bus.base.BaseApplication;

/**
 * 设置项（LANGUAGE_TYPE、MAP_TYPE、当前城市）。commit 同步写入，随后结束进程也不会丢失。
 */
public class PreferenceUtil {

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("bus_settings", Context.MODE_PRIVATE);
    }

    public static void commitInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void commitString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
