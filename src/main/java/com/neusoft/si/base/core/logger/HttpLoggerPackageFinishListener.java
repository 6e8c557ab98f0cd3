package com.neusoft.si.base.core.logger;

import java.io.File;

/**
 * Result of HttpLoggerHelper.packageLog, called on the main thread.
 */
public interface HttpLoggerPackageFinishListener {

    /**
     * @param zipFile the packed archive
     * @param logDir  the folder that was packed
     */
    void onPackageFinish(File zipFile, File logDir);

    /**
     * No log file to pack.
     */
    void onPackageNull();
}
