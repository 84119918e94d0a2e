/*
 * Debug logging under one fixed tag for the whole app.
 */
package com.alrato.wuzhongbudeng.util;

import android.util.Log;

public class WLog {
    private static final String TAG = "WuZhongBuDeng";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
