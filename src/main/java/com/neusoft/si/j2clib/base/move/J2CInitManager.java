/*
 * Builds a directory layout under the app's internal files directory and copies the bundled "mmm"
 * assets into its h5 folder. A single lazily created instance keeps the first Context passed in.
 * Later getInstance calls ignore their argument.
 */
package com.neusoft.si.j2clib.base.move;

import android.content.Context;
import android.os.Environment;

import com.neusoft.si.j2clib.base.util.FileStorageHelper;

import java.io.File;

public class J2CInitManager {

    private static J2CInitManager instance;
    private Context context;

    private J2CInitManager(Context context) {
        this.context = context;
    }

    public static J2CInitManager getInstance(Context context) {
        if (instance == null) {
            instance = new J2CInitManager(context);
        }
        return instance;
    }


    public void unzipAndInit() {
        String assetSrc = getAssetsInitPath();
        String storageSrc = getStorageInitPath();
        FileStorageHelper.copyFilesFromAssets(context, assetSrc, storageSrc);
    }


    private String getAssetsInitPath() {
        return "mmm";
    }

    /**
     * With a files directory of /data/user/0/app/files, this yields /data/user/0/app/files/hyy/h5.
     * The pic path differs only in its last segment.
     */
    public String getStorageInitPath() {
        return getBasePath() + File.separator + "h5";
    }

    public String getStoragePicPath() {
        return getBasePath() + File.separator + "pic";
    }

    public String getBasePath() {
        return getInternalRoot() + File.separator + "hyy";
    }


    public String getInternalRoot() {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Unlike the other getters, this points at shared external storage, not the app's files
     * directory.
     */
    public String getExternalRoot() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        return externalStorageDirectory.getAbsolutePath();
    }
}
