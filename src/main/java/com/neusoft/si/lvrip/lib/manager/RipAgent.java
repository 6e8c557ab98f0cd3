/*
 * Callbacks the authentication flow uses to report completion, cancellation, a request for another
 * run, and back presses, plus an optional override of the start screen.
 */
package com.neusoft.si.lvrip.lib.manager;

/**
 * 人社认证代理
 */

public abstract class RipAgent {
    public abstract void onRipDone();

    public abstract void onCancel();

    public void onTurntoNextRip() {}

    public void onBackPressed(){}

    /**
     * Returning null makes RipManager start its default liveness screen.
     */
    public Class<?> turnToActivity() {
        return null;
    }
}
