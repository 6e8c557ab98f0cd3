/*
 * Holds app-wide constants: a debug switch, an unknown-value marker, the global preferences file
 * name and an exit action string.
 */
package com.neusoft.si.base.core.global;

public class BaseConstants {
    public static final boolean DEBUGABLE = false;

    public static final String UNKNOWN = "UNKNOWN";

    // 系统相关
    public static final String SP_GLOBAL = "com.neusoft.si.base.GLOBAL";
    public static final String EXIT_ACTION = "com.neusoft.si.action.EXIT";

}
