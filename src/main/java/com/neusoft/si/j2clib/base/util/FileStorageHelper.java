package com.neusoft.si.j2clib.base.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制: assets folders to storage, and single files.
 */
public class FileStorageHelper {

    private static final String TAG = "FileStorageHelper";

    /**
     * Copies the asset folder (or file) with everything under it to the target path; existing
     * files are overwritten.
     *
     * @return false when something could not be copied
     */
    public static boolean copyFilesFromAssets(Context context, String assetsPath, String targetPath) {
        try {
            String[] names = context.getAssets().list(assetsPath);
            if (names != null && names.length > 0) {
                File dir = new File(targetPath);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                boolean ok = true;
                for (String name : names) {
                    ok &= copyFilesFromAssets(context, assetsPath + "/" + name, targetPath + File.separator + name);
                }
                return ok;
            }
            InputStream in = context.getAssets().open(assetsPath);
            return write(in, new File(targetPath));
        } catch (IOException e) {
            Log.e(TAG, "copy assets " + assetsPath + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * @return false when the source is missing or writing fails
     */
    public static boolean copyFile(String srcPath, String targetPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        try {
            return write(new FileInputStream(src), new File(targetPath));
        } catch (IOException e) {
            Log.e(TAG, "copy " + srcPath + ": " + e.getMessage());
            return false;
        }
    }

    private static boolean write(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
