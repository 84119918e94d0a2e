/*
 * Hex conversion for card command strings and digests.
 */
package com.alrato.wuzhongbudeng.util;

public class MyHexUtil {
    /** "00 A4 04 00" 这样的十六进制串（可带空格）转为字节 */
    public static byte[] hexStringToBytes(String hex) {
        // Spaces are removed first, so "80 50" and "8050" give the same two bytes; a non-hex pair
        // throws NumberFormatException.
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** 字节转为大写十六进制串，无空格 */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xFF keeps a negative byte to two digits, for example C4.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
