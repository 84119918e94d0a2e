/*
 * Hex MD5 of a string's UTF-8 bytes: the 16-byte digest becomes 32 hex digits through MyHexUtil,
 * which are then lowercased.
 */
package com.alrato.wuzhongbudeng.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** 32 位小写 MD5 */
    public static String makeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return MyHexUtil.bytesToHexString(digest).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
