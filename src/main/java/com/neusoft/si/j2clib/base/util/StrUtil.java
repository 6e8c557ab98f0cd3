/*
 * Provides emptiness checks in which whitespace-only text, as judged by trim, counts the same as
 * null.
 */
package com.neusoft.si.j2clib.base.util;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * null, "" and blank text count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
