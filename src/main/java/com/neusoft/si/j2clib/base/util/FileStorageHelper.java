/*
 * Copies files into storage. copyFilesFromAssets walks an assets path recursively, creating a
 * folder for each asset folder and writing each asset file, while copyFile copies one file on
 * disk. Both end in write, which creates missing parent folders, overwrites the target and closes
 * the input stream it is given. Asset files that begin with the bytes PK go through unzip instead,
 * which writes each entry under the target path. Errors are logged and returned as false rather
 * than thrown.
 */
package com.neusoft.si.j2clib.base.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件复制: assets folders to storage, and single files.
 */
public class FileStorageHelper {

    private static final String TAG = "FileStorageHelper";

    /**
     * Copies the asset folder (or file) with everything under it to the target path; existing
     * files are overwritten. An asset file that is a zip archive is unpacked into the target folder.
     *
     * @return false when something could not be copied
     */
    public static boolean copyFilesFromAssets(Context context, String assetsPath, String targetPath) {
        try {
            String[] names = context.getAssets().list(assetsPath);
            // AssetManager.list returns an empty array for a plain file, so an empty result falls
            // through to opening the path as a file; a path that does not exist then fails in open
            // and returns false.
            if (names != null && names.length > 0) {
                File dir = new File(targetPath);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                boolean ok = true;
                for (String name : names) {
                    // Every child is copied even after one of them fails; the &= keeps any single
                    // failure in the final result.
                    ok &= copyFilesFromAssets(context, assetsPath + "/" + name, targetPath + File.separator + name);
                }
                return ok;
            }
            InputStream in = new BufferedInputStream(context.getAssets().open(assetsPath));
            // Marking first lets reset undo the two-byte signature check, so unzip or write still
            // reads the whole stream.
            in.mark(4);
            boolean zip = in.read() == 'P' && in.read() == 'K';
            in.reset();
            return zip ? unzip(in, new File(targetPath)) : write(in, new File(targetPath));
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

    private static boolean unzip(InputStream in, File dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        try {
            // Each entry's canonical path must start with this folder plus a separator. An entry
            // name that resolves outside the folder, for example through .., stops the unpacking
            // and returns false.
            String root = dir.getCanonicalPath() + File.separator;
            for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
                File f = new File(dir, e.getName());
                if (!f.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (e.isDirectory()) {
                    f.mkdirs();
                } else {
                    // write closes its input, so the zip stream is wrapped in a close that does
                    // nothing; without that, the next getNextEntry would find the stream closed.
                    write(new FilterInputStream(zin) {
                        @Override
                        public void close() {
                        }
                    }, f);
                }
            }
            return true;
        } finally {
            zin.close();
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
