/*
 * Keeps one process-wide holder for the storage config, created eagerly when the class loads.
 */
package com.neusoft.si.lib.lvrip.base.config.proxy;

import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;

/**
 * Holds the StorageRunConfig that StorageFactory.init was given.
 */
public class StorageConfigProxy {

    private static final StorageConfigProxy INSTANCE = new StorageConfigProxy();

    /**
     * volatile so that a config set on one thread is seen by reads on other threads without
     * locking; a later set replaces the earlier config.
     */
    private volatile StorageRunConfig runConfig;

    private StorageConfigProxy() {
    }

    public static StorageConfigProxy getInstance() {
        return INSTANCE;
    }

    /**
     * @return the config, or null before StorageFactory.init
     */
    public StorageRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(StorageRunConfig runConfig) {
        this.runConfig = runConfig;
    }
}
