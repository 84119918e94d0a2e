/*
 * Big-endian byte helpers; intToFourBytesOfBigEndian reverses fourBytesOfBigEndianToInt, for
 * example 2500 and 00 00 09 C4.
 */
package com.alrato.wuzhongbudeng.util;

import java.util.Arrays;

public class MyBytesUtil {
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // Past the end of src, the copy is padded with zeros; a begin beyond src.length throws.
        return Arrays.copyOfRange(src, begin, begin + count);
    }

    public static int fourBytesOfBigEndianToInt(byte[] b) {
        // Masking with 0xFF stops sign extension, so 00 00 09 C4 gives 2500.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public static int twoBytesOfBigEndianToInt(byte[] b) {
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    public static byte[] intToFourBytesOfBigEndian(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
