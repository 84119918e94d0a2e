/*
 * Small static helpers for view visibility, interface language and the phone dialer.
 */
package com.telnetro.bus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

public class Utils {
    /**
     * Each view passed is changed in turn, and a null element throws.
     */
    public static void setVisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** 切换界面语言（"zh" 或 "en"），之后创建的界面按新语言读取文字 */
    public static void switchLanguage(String language, Context context) {
        Locale locale = new Locale(language);
        // Setting the JVM default and the application resources' configuration makes the change
        // apply across the app, not only to the given context. Screens that are already open keep
        // their text.
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** 打开拨号界面并填好号码，由用户拨出 */
    public static void callPhone(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // The new-task flag lets a context that is not an Activity, such as the application, start
        // the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
