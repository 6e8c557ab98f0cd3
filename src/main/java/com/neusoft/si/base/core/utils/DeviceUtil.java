/*
 * Supplies a stable per-install identifier, preferring the system value and falling back to a
 * random id stored in the app's global preferences.
 */
package com.neusoft.si.base.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.neusoft.si.base.core.global.BaseConstants;

import java.util.UUID;

/**
 * 设备工具
 */
public class DeviceUtil {

    private static final String UNIQUE_ID = "DEVICE_UNIQUE_ID";

    /**
     * The device's ANDROID_ID when the system has one, otherwise a random id made once and kept
     * in the global preferences, so the value stays the same for this install.
     */
    public static synchronized String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Blank ids also count as missing, because StrUtil.isEmpty trims first.
        if (StrUtil.isNotEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(BaseConstants.SP_GLOBAL, Context.MODE_PRIVATE);
        id = sp.getString(UNIQUE_ID, null);
        if (StrUtil.isEmpty(id)) {
            // A UUID with its dashes removed leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is on disk before it is returned; the
            // method's synchronized keyword stops two callers from each creating a different id.
            sp.edit().putString(UNIQUE_ID, id).commit();
        }
        return id;
    }
}
