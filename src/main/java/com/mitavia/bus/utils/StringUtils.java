/*
 * Null-safe string checks that treat whitespace-only text as empty.
 */
package com.mitavia.bus.utils;

/**
 * @description: StringUtils 字符串工具类
 **/
public class StringUtils {

    // 判断字符串为null或者长度为0
    public static final boolean isEmptyString(String str) {
        // trim() removes leading and trailing spaces and control characters, so "  " counts as
        // empty.
        return str == null || str.trim().length() == 0;
    }

    // 判断字符串不为null或者不是0
    public static final boolean isNotEmptyString(String str) {
        return str != null && str.trim().length() != 0;
    }

    public static final boolean isEqualsString(String str1, String str2) {
        if (isEmptyString(str1) || isEmptyString(str2)) {
            // Two blank values are equal, so null equals "  "; otherwise the comparison is exact,
            // so " a" differs from "a".
            return isEmptyString(str1) && isEmptyString(str2);
        }
        return str1.equals(str2);
    }

    public static final boolean isValidString(String params) {
        return params == null || params.trim().length() == 0;
    }


}
