package com.neusoft.si.j2jarch.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class MerinUtil {
    /**
     * Returns the query part of the URL, without the '?'. A malformed URL yields an empty string;
     * a URL with no query yields null.
     */
    public static String parseQueryString(String url) {
        String sendData = "";
        try {
            URL uu = new URL(url);
            String query = uu.getQuery();
            sendData = query;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return sendData;
    }
}
