/*
 * Groups integer codes into three nested holder classes: event sources, event kinds and reasons a
 * new login is needed. The values carry no behavior here; they only mean something to code that
 * compares against them. Within each group every value is distinct.
 */
package com.neusoft.si.global.EventMsg;

/**
 * RIP事件类型的常量
 */
public class RipEventMsg {
    // 事件源的常量
    public static class Source {
        public static final int SOURCE_OF_RIP = 0x0aa1;
        public static final int SOURCE_OF_MSG = 0x0aa2;
        public static final int SOURCE_OF_H5 = 0x0aa3;
    }

    // 事件类型的常量
    public static class Kind {
        public static final int KIND_OF_PASSPORT = 0x01F1;
        public static final int KIND_OF_PASSPORT2 = 0x01F2;
    }

    // 需要重新登录的原因
    public static class ReLogin {
        /**
         * Reason codes run consecutively from 1 to 7, so a new reason would take the next free
         * number.
         */
        public static final int RE_LOGIN_MSG_AUTH_FAILED = 0x0001;
        public static final int RE_LOGIN_MSG_858 = 0x0002;
        public static final int RE_LOGIN_REFRESH_TOKEN_FAILED = 0x0003;
        public static final int RE_LOGIN_H5_ERROR_LOGIN = 0x0004;
        public static final int RE_LOGIN_MSG_401_FAILED = 0x0005;
        public static final int RE_LOGIN_MSG_403_FAILED = 0x0006;
        public static final int RE_LOGIN_MSG_444_FAILED = 0x0007;
    }

}
