/*
 * Immutable event carrying a re-login reason code, handled on the main thread by RipTokenService.
 */
package com.neusoft.si.global.event;

/**
 * Asks for a new login; msg is one of RipEventMsg.ReLogin (1 auth failed, 2 token refresh
 * failed 858, 7 HTTP 444 timeout).
 */
public class RipReLoginEvent {

    private final int msg;

    public RipReLoginEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
