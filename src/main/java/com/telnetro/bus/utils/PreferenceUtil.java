/*
 * Static wrappers that read and write int and string settings in one named file through
 * SharedPreferencesUtils, with the application object as context.
 */
package com.telnetro.bus.utils;

import com.mitavia.bus.utils.SharedPreferencesUtils;
import com.telnetro.bus.base.BaseApplication;

/**
 * 设置项（LANGUAGE_TYPE、MAP_TYPE、当前城市），存放在 SharedPreferencesUtils 的 bus_settings 文件中。
 * 同步写入（commit），随后结束进程也不会丢失。
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "bus_settings";

    public static void commitInt(String key, int value) {
        // This needs BaseApplication.onCreate to have run, because getInstance returns null before
        // that.
        SharedPreferencesUtils.setIntKeyValue(BaseApplication.getInstance(), FILE_NAME, key, value);
    }

    /** 未保存时为 0 */
    public static int getInt(String key) {
        // SplashActivity relies on the unsaved value 0 to keep the current language.
        return SharedPreferencesUtils.getIntKeyValue(BaseApplication.getInstance(), FILE_NAME, key);
    }

    public static void commitString(String key, String value) {
        SharedPreferencesUtils.setStringKeyValue(BaseApplication.getInstance(), FILE_NAME, key, value);
    }

    /** 未保存时为空串 */
    public static String getString(String key) {
        return SharedPreferencesUtils.getStringKeyValue(BaseApplication.getInstance(), FILE_NAME, key);
    }
}
