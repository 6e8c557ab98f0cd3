/*
 * Record of one HTTP exchange for the network log. The constructor captures the package name and
 * app version from the context along with the request facts, sn may be set later, and toString
 * serialises everything into one JSON object to append as a single line. Times are kept as epoch
 * milliseconds and formatted only when printed, in the device's default locale and time zone.
 */
package com.neusoft.si.base.core.logger.data;

import android.content.Context;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One network log record; toString gives it as one JSON line.
 */
public class LoggerData {

    /**
     * A compact stamp from year to second with no separators, always 14 characters.
     */
    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private final String pkg;
    private final String appVersion;
    private final String url;
    /**
     * Boxed so an unknown start can be told apart from 0; toString then writes "" for start and -1
     * for cost.
     */
    private final Long startTime;
    private final long endTime;
    private final String method;
    private final int code;
    private final String msg;
    private final String ver;
    /**
     * The only mutable field; written as "" while unset.
     */
    private String sn;

    /**
     * @param startTime request start in ms, may be null when unknown
     * @param code      HTTP status, -1 for an IO failure
     * @param msg       message (Base64) or ""
     * @param ver       log format version
     */
    public LoggerData(Context context, String url, Long startTime, long endTime, String method,
                      int code, String msg, String ver) {
        this.pkg = context.getPackageName();
        this.appVersion = AppSystem.getVersionName(context);
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
        this.method = method;
        this.code = code;
        this.msg = msg;
        this.ver = ver;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    private static String format(long time) {
        // SimpleDateFormat is not thread-safe, so a new one per call keeps this static method free
        // of shared state.
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(time));
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", ver);
            json.put("pkg", pkg);
            json.put("appver", appVersion);
            json.put("sn", sn == null ? "" : sn);
            json.put("url", url);
            json.put("method", method);
            json.put("code", code);
            json.put("msg", msg);
            json.put("start", startTime == null ? "" : format(startTime));
            json.put("end", format(endTime));
            // Cost is end minus start in milliseconds; for example, a start of 1000 and an end of
            // 1250 give 250.
            json.put("cost", startTime == null ? -1 : endTime - startTime);
        } catch (JSONException e) {
            // Any failed put drops the whole record: the error is logged and "" is returned in
            // place of the JSON.
            LogUtil.e(LoggerData.class, e.getMessage());
            return "";
        }
        return json.toString();
    }
}
