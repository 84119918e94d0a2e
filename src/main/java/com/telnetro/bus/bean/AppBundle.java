/*
 * Static helpers that read the build's product flag from resources and keep the chosen city's name
 * in the settings store.
 */
package com.telnetro.bus.bean;

import com.telnetro.bus.R;
import com.telnetro.bus.base.BaseApplication;
import com.telnetro.bus.utils.PreferenceUtil;

/**
 * 应用包的信息：是否正式版本，当前城市与默认城市（城市列表见 R.array.cities）
 */
public class AppBundle {
    private static final String CURRENT_CITY = "CURRENT_CITY";

    public static boolean isProduct() {
        return BaseApplication.getInstance().getResources().getBoolean(R.bool.is_product);
    }

    /** 用户选过的城市，未选过时为 null */
    public static City getCurrentCityInfo() {
        String name = PreferenceUtil.getString(CURRENT_CITY);
        return name.isEmpty() ? null : new City(name);
    }

    public static void setCurrentCity(City city) {
        // Only the name is stored, so a City comes back with its name alone; a null city throws a
        // NullPointerException here.
        PreferenceUtil.commitString(CURRENT_CITY, city.getName());
    }

    public static String getDefaultCityName() {
        // The first entry of R.array.cities is the default, so an empty array would throw.
        return BaseApplication.getInstance().getResources().getStringArray(R.array.cities)[0];
    }
}
