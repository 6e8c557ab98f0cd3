/*
 * Stores one default city, a Regioncode, in private SharedPreferences. Saving encodes it as JSON
 * under the key "rc"; reading decodes that string back into an object. A single lazily created
 * instance keeps the Context from the first call, so Context arguments passed to later calls are
 * ignored.
 */
package com.neusoft.simobile.nm.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.simobile.nm.lbs.Regioncode;

import ivy.basic.ViException;
import ivy.json.Json;

public class CityHelper {

    private static CityHelper cityHelper;
    private static final String KEY = "CityHelper Regioncode";
    private Context context;

    public static CityHelper getInstance(Context context) {
        // Created on the first call only; later calls return the same object.
        if (cityHelper == null)
            cityHelper = new CityHelper(context);
        return cityHelper;
    }

    private CityHelper(Context context) {
        this.context = context;
    }

    /**
     * 保存用户默认的城市
     */
    public void saveUserCity(Regioncode rc) {
        try {
            getPreferences().edit().clear();
            String json = Json.encode(rc);
            // commit writes synchronously, so a getUserCity call made after this returns will see
            // the new value.
            getPreferences().edit().putString("rc", json).commit();
        } catch (ViException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户默认的城市
     */
    public Regioncode getUserCity() {
        Regioncode rc = null;
        try {
            // When nothing has been saved yet, the empty default is what gets decoded.
            String json = getPreferences().getString("rc", "");
            rc = Json.decode(json, Regioncode.class);
        } catch (ViException e) {
            e.printStackTrace();
        }
        // Null if decoding throws ViException.
        return rc;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
