/*
 * Converts fen to yuan text. movePointLeft(2) on a whole number always yields two decimals, so 5
 * gives 0.05.
 */
package com.alrato.wuzhongbudeng.util;

import java.math.BigDecimal;

public class MyMoneyUtil {
    /** 分转为元，保留两位小数，如 2500 -> "25.00" */
    public static String intToMoneyFormat(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).toPlainString();
    }
}
