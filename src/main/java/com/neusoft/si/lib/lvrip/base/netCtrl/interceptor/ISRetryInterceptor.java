/*
 * Extends BaseRetry2Interceptor with hooks that time each call, log its outcome and answer token
 * refresh. beforeRequstSend stores a start time in one instance field that afterRsponseReceived
 * and onIOException both read, so each logged duration runs from the latest send to the moment of
 * logging. Each entry carries the URL, method, status (-1 for an I/O failure), a Base64 message,
 * the fixed "1.0.0" string and, when the inherited headerValueMap is non-null, its "sn" value.
 * Token refresh goes out through an EventBus event and comes back through a shared RefTokenUtil
 * slot.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor;

import android.content.Context;
import android.util.Base64;

import com.neusoft.si.base.core.logger.HttpLogger;
import com.neusoft.si.base.core.logger.data.LoggerData;
import com.neusoft.si.base.core.utils.DeviceUtil;
import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ISRetryInterceptor extends BaseRetry2Interceptor {

    private Long startTime;
    private Context context;

    private static final String SNHEADER = "sn";

    public ISRetryInterceptor(Context context,HttpCookie httpCookies) {
        super(httpCookies);
        this.context = context;
    }

    @Override
    public void decryptBody(Response response) {
    }

    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        // Posts the failing response, request and chain with the code 498, then returns whatever
        // Response sits in RefTokenUtil's second slot at that moment, which is null unless
        // something has called setRefToken2.
        EventBus.getDefault().post(new ReTokenEvent(response, request, chain, 498));
        return RefTokenUtil.getInstance().getRefToken2();
    }

    @Override
    public void beforeRequstSend(Request request) {
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void afterRsponseReceived(Response response) {
        // The reason phrase is encoded with no line breaks, e.g. "Not Found" becomes
        // "Tm90IEZvdW5k"; it is logged only for a status other than 200, and a 200 logs an empty
        // message.
        byte[] msg = Base64.encode(response.message().getBytes(), Base64.NO_WRAP);
        LoggerData netlog = new LoggerData(context,
                response.request().url().toString(), startTime, Calendar
                .getInstance().getTimeInMillis(), response
                .request().method(), response.code(),
                response.code() == 200 ? "" : (new String(msg)), "1.0.0");
        if(headerValueMap!=null){
            netlog.setSn(headerValueMap.get(SNHEADER));
        }

        HttpLogger.getInstance(context).writeLog(netlog);
        response.body().toString();
    }


    @Override
    public void onIOException(IOException e, Request request) {
        // e.getMessage() can be null for some IOExceptions; the exception's string form is logged
        // in that case.
        byte[] msg = Base64.encode((e.getMessage() != null ? e.getMessage() : e.toString()).getBytes(), Base64.NO_WRAP);
        // No response exists here, so the status is logged as -1 and the message comes from the
        // exception.
        LoggerData netlog = new LoggerData(context,
                request.url().toString(), startTime, Calendar
                .getInstance().getTimeInMillis(), request
                .method(), -1,
                new String(msg), "1.0.0");
        if(headerValueMap!=null){
            netlog.setSn(headerValueMap.get(SNHEADER));
        }

        HttpLogger.getInstance(context).writeLog(netlog);
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        Map<String, String> headerValueMap = new HashMap<>();
        // Builds a new map on each call with a single entry, the "sn" key mapped to
        // DeviceUtil.getUniqueId for the stored context.
        headerValueMap.put(SNHEADER, DeviceUtil.getUniqueId(context));
        return headerValueMap;
    }
}
