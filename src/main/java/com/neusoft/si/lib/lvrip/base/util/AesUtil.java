/*
 * Encrypts and decrypts strings with one AES key per install, which init loads into a volatile
 * field read by both cipher methods. Each enCrypt call draws a fresh IV and puts it in front of
 * the cipher text, and deCrypt splits it off again, so the Base64 text together with the same key
 * is all that decrypting needs. Both methods log any failure and return null instead of throwing.
 */
package com.neusoft.si.lib.lvrip.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.neusoft.si.base.core.utils.LogUtil;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密 of the stored personal data. The key is random, made once per install and kept
 * in the app's private preferences; init must run first (StorageFactory.init does it).
 */
public class AesUtil {

    private static final String SP_NAME = "com.neusoft.si.lib.lvrip.base.AES";
    private static final String SP_KEY = "key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The AES block size in bytes; CBC needs an IV of exactly one block.
     */
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final AesUtil INSTANCE = new AesUtil();

    private final SecureRandom random = new SecureRandom();
    /**
     * Null until init runs; volatile so that a key set by init on one thread is seen by enCrypt
     * and deCrypt on other threads.
     */
    private volatile SecretKeySpec key;

    private AesUtil() {
    }

    public static AesUtil getAesUtil() {
        return INSTANCE;
    }

    /**
     * Loads this install's key, making it on first use.
     */
    public synchronized void init(Context context) {
        // Later calls keep the key already loaded, so the preferences are read at most once per
        // process.
        if (key != null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String stored = sp.getString(SP_KEY, null);
        byte[] raw;
        if (stored == null) {
            // 16 random bytes make an AES-128 key; commit() writes synchronously, so the key is on
            // disk before any data is encrypted with it.
            raw = new byte[16];
            random.nextBytes(raw);
            sp.edit().putString(SP_KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(raw, "AES");
    }

    /**
     * @return Base64 of a random IV followed by the cipher text, or null when it fails
     */
    public String enCrypt(String data) {
        if (key == null || data == null) {
            LogUtil.e(AesUtil.class, "enCrypt: no key or no data");
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on every call makes two encryptions of the same text differ.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
            // Example: "hi" is 2 UTF-8 bytes, padded to one 16-byte block, so out is 32 bytes and
            // the Base64 text is 44 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(AesUtil.class, e.getMessage());
            return null;
        }
    }

    /**
     * @return the plain text, or null when the text was not made by enCrypt with this key
     */
    public String deCrypt(String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(data.trim(), Base64.NO_WRAP);
            // Input no longer than the IV, such as exactly 16 bytes, has no cipher text after the
            // IV.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            // Padding errors from a wrong key or altered text end up in the catch and return null.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (Exception e) {
            LogUtil.e(AesUtil.class, e.getMessage());
            return null;
        }
    }
}
