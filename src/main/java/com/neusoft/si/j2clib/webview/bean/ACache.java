/*
 * Stores string values as files named by the MD5 of their key under a cache folder, with one
 * shared instance per folder. get creates the folder and the instance on first use; put writes the
 * value's UTF-8 bytes, getAsString reads them back, and remove deletes the file. Every access goes
 * through synchronized methods of that one instance, so calls on it never interleave.
 */
package com.neusoft.si.j2clib.webview.bean;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地键值缓存 of the H5 pages (Native.save/getNativeStorage): one file per key in the app's
 * cache folder, so values live on after the app closes.
 */
public class ACache {

    private static final String TAG = "ACache";
    private static final String DIR = "ACache";
    /**
     * Instances are keyed by the folder's absolute path and guarded by the class lock that get
     * holds.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            dir.mkdirs();
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // %032x zero-pads the unsigned digest to 32 hex digits, so every key maps to a name of
            // the same length; if hashing fails, the key's hashCode is used instead.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    public synchronized void put(String key, String value) {
        // Storing null is the same as removing the key.
        if (value == null) {
            remove(key);
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "put " + key + ": " + e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * @return the stored text, or null
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length; the loop handles short reads, and off
            // limits the text to the bytes actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int read;
            while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
                off += read;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "get " + key + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
