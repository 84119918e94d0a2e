/*
 * Builds request signatures from a parameter map.
 */
package com.alrato.wuzhongbudeng.util;

import com.alrato.wuzhongbudeng.constant.Constants;

import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
    /**
     * 请求签名：除 sign 外的参数按名称排序拼成 name=value&...，再接上 &appSecret=...，取 MD5 的大写
     */
    public static String obtainSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys, so {b=2, a=1, sign=x} builds "a=1&b=2&" and skips any existing
        // sign entry.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // The secret follows the last '&' with no name, and the 32 hex digits are then uppercased.
        sb.append(Constants.APP_SECRET);
        return MD5Util.makeMD5(sb.toString()).toUpperCase();
    }
}
