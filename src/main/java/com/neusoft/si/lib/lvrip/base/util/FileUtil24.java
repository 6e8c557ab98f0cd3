/*
 * Chooses, by Android version, how a File becomes a Uri that other apps can open and how an Intent
 * grants them read access; callers use getUri24 and getIntent24 together.
 */
package com.neusoft.si.lib.lvrip.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * File URIs that other apps may open: from Android 7 (API 24) on through a FileProvider, before
 * that as file:// URIs.
 */
public class FileUtil24 {

    /**
     * @param authority the FileProvider's authority as declared in the manifest
     */
    public static Uri getUri24(Context context, File file, String authority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Throws IllegalArgumentException when the file lies outside the paths configured for
            // that provider.
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Lets the receiving app read the URI (API 24 and up).
     */
    public static Intent getIntent24(Context context, Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 no flag is added; in both cases the same Intent object is returned.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }
}
