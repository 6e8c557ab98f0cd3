/*
 * Packs one file or a whole folder into a zip using zip4j's ZipFile, with normal deflate
 * compression and, when the password is not blank, AES-256 encryption of the entries. Errors from
 * zip4j are logged and reported as false, and a missing source returns false before anything is
 * written.
 */
package com.neusoft.si.base.core.utils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

/**
 * 压缩工具 (zip4j): packs a file or a folder into a zip, AES-256 encrypted when a password is
 * given.
 */
public class Zip4jUtil {

    /**
     * @param src      file or folder to pack
     * @param zipFile  target archive; an empty placeholder file (e.g. from createTempFile) is
     *                 replaced
     * @param password password, or empty for a plain archive
     * @return true when the archive was written
     */
    public static boolean doPackage(File src, File zipFile, String password) {
        if (src == null || !src.exists()) {
            return false;
        }
        // A zero-length file is removed so that zip4j creates the archive itself. A non-empty
        // existing file is kept and opened as the archive.
        if (zipFile.exists() && zipFile.length() == 0) {
            zipFile.delete();
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        // Blank passwords count as none, because StrUtil trims, so "  " gives a plain archive.
        if (StrUtil.isNotEmpty(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            parameters.setPassword(password);
        }
        try {
            ZipFile zip = new ZipFile(zipFile);
            if (src.isDirectory()) {
                zip.addFolder(src, parameters);
            } else {
                zip.addFile(src, parameters);
            }
            // Success is judged only by whether the archive now exists on disk.
            return zipFile.exists();
        } catch (ZipException e) {
            LogUtil.e(Zip4jUtil.class, e.getMessage());
            return false;
        }
    }
}
