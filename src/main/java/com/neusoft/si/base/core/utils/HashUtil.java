/*
 * Hex-string digests of text, always computed over its UTF-8 bytes so the result does not depend
 * on the platform's default charset.
 */
package com.neusoft.si.base.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * 散列工具
 */
public class HashUtil {

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * CRC32 of the UTF-8 bytes as lowercase hex.
     */
    public static String crc32(String text) {
        CRC32 crc32 = new CRC32();
        crc32.update(utf8(text));
        // toHexString drops leading zeros, so the result is 1 to 8 characters long; a CRC of
        // 0x0000abcd prints as "abcd".
        return Long.toHexString(crc32.getValue());
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(utf8(text));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff", and %02x pads,
                // so 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
