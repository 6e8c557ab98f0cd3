/*
 * Gives the list of runtime permissions to request (storage read and write, phone state and
 * camera) and extracts the query part of a URL string.
 */
package com.neusoft.sdk.utils;

import android.Manifest;
import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MerinUtil {


    /*
        设定程序启动所需的运行时权限
        根据实际需要添加或删减
     */
    public static String[] genRuntimePermissions(Context context) {
        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.CAMERA);


        // Sizing the array from the list returns exactly the four permissions in the order they
        // were added.
        return permissions.toArray(new String[permissions.size()]);
    }

    //解析url中的查询字符串
    public static String parseQueryString(String url) {

        String querystring = "";
        try {
            URL uu = new URL(url);
            querystring = uu.getQuery();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return querystring;
    }
}
