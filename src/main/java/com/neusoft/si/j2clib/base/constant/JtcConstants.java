/*
 * Holds the request code used for file input results.
 */
package com.neusoft.si.j2clib.base.constant;

/**
 * 常量
 */
public class JtcConstants {
    public static final int INPUT_TYPE_FILE_REQUEST = 234;
}
