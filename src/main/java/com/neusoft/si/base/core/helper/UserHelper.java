/*
 * Gives each user name its own folder under the app data folder, named by HashUtil.crc32 of the
 * name, and creates named subfolders inside it on demand. Both methods create the folder when it
 * does not exist.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;

import com.neusoft.si.base.core.utils.HashUtil;

import java.io.File;
import java.util.zip.CRC32;

public class UserHelper {

    /**
     * A null userName fails at getBytes, and any exception is passed on to the caller.
     */
    private static File buildUserPath(Context context, final String userName) throws Exception {
        File oFile;
        CRC32 crc32 = new CRC32();
        byte[] buff = userName.getBytes();
        crc32.update(buff);
        oFile = new File(AppSystem.getAppDataPath(context), HashUtil.crc32(userName));
        if (!oFile.exists()) {
            oFile.mkdirs();
        }
        return oFile;
    }

    public static File getUserPath(Context context, final String userName) throws Exception {
        return buildUserPath(context, userName);
    }

    public static File getUserDefPath(Context context, final String userName, final String name) throws Exception {
        File oFile = new File(getUserPath(context, userName), name);
        if (!oFile.exists()) {
            oFile.mkdirs();
        }
        return oFile;
    }
}
