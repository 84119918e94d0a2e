/*
 * Keeps the application object in a static field, so code without a context can still reach
 * resources and settings.
 */
package com.telnetro.bus.base;

import android.app.Application;

/**
 * 应用入口：保存应用上下文，供设置项和城市信息读取
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
