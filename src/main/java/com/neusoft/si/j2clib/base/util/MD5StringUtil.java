/*
 * Hashes text with MD5 and writes the digest as hex, giving callers a fingerprint of fixed length.
 */
package com.neusoft.si.j2clib.base.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5StringUtil {

    /**
     * @return MD5 of the UTF-8 text as 32 lowercase hex digits
     */
    public static String md5StringFor(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xf strips the sign from negative bytes, and every byte gives
                // exactly two digits, so 0x0a becomes "0a" and the result stays 32 characters
                // long.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
