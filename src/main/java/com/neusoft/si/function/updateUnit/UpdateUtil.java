/*
 * Single static slot, null until set; each set replaces the previous check for the whole process.
 */
package com.neusoft.si.function.updateUnit;

import com.neusoft.si.function.updateUnit.callback.UpdateCallback;

/**
 * Holds the update check (for example DefaultUpdate2Impl) that UpdateService runs; set it
 * before starting the service.
 */
public class UpdateUtil {

    private static UpdateCallback updateCallbackAgent;

    public static UpdateCallback getUpdateCallbackAgent() {
        return updateCallbackAgent;
    }

    public static void setUpdateCallbackAgent(UpdateCallback agent) {
        updateCallbackAgent = agent;
    }
}
