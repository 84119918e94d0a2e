/*
 * Thin wrapper over SharedPreferencesUtils that keeps all of this app's text settings in one file,
 * wuzhong_budeng.
 */
package com.alrato.wuzhongbudeng.util;

import android.content.Context;

import com.mitavia.bus.utils.SharedPreferencesUtils;

/**
 * 应用的文字设置项（登录帐号、保存的卡号），存放在 SharedPreferencesUtils 的 wuzhong_budeng 文件中
 */
public class MySharedPreferencesUtil {
    private static final String FILE_NAME = "wuzhong_budeng";

    /** 未保存或为空时返回 defValue */
    public static Object getData(Context context, String key, Object defValue) {
        String value = SharedPreferencesUtils.getStringKeyValue(context, FILE_NAME, key);
        // An empty stored value counts as unset, so defValue is returned.
        return value.isEmpty() ? defValue : value;
    }

    public static void putData(Context context, String key, Object value) {
        // value must be a String; anything else throws ClassCastException.
        SharedPreferencesUtils.setStringKeyValue(context, FILE_NAME, key, (String) value);
    }
}
