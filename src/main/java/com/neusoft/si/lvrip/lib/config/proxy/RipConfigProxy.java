/*
 * A process-wide holder for the current authentication config, written when a flow starts and read
 * by its screens. The single instance is created lazily by the class loader on first access.
 */
package com.neusoft.si.lvrip.lib.config.proxy;

import com.neusoft.si.lvrip.lib.config.RipRunConfig;

/**
 * 人社认证配置代理(单例)
 */

public class RipConfigProxy {
    /**
     * Null until setRunConfig is called; each new run replaces it.
     */
    private RipRunConfig runConfig;

    /**
     * The nested class is loaded, and the instance created, only on the first getInstance call.
     */
    private static class RipConfigProxyHolder {
        private static RipConfigProxy instance = new RipConfigProxy();
    }

    private RipConfigProxy() {}

    public static RipConfigProxy getInstance() {
        return RipConfigProxyHolder.instance;
    }

    public RipRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(RipRunConfig runConfig) {
        this.runConfig = runConfig;
    }
}
