/*
 * Adjusts the base retry interceptor so that an invalid-token response is not refreshed but
 * returned as a copy with status 858 and message "ERROR_REFRESH_TOKEN", which ISCallback
 * recognizes. The other hooks do nothing and no shared headers are injected.
 */
package com.neusoft.sdk.net;

import android.content.Context;

import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ISRetryInterceptor extends BaseRetry2Interceptor {

    private static final String COOKIEHEADER = "Cookie";

    private Context context;

    private HttpCookie httpCookie;


    public ISRetryInterceptor(Context context, HttpCookie httpCookie) {
        // The cookie goes to the base interceptor and is also kept in a field here.
        super(httpCookie);
        this.context = context;
        this.httpCookie = httpCookie;
    }


    //收到服务端数据以后，处理body
    @Override
    public void decryptBody(Response response) {

    }

    //Token无效的情况下,不更新Token，返回标准错误
    @Override
    public Response refreshToken(Request retryRequest, Response respTokenError, Interceptor.Chain chain) throws IOException {
        // newBuilder copies the original response, keeping its headers and body, and only the
        // status code and message are replaced.
        Response newresponse = respTokenError.newBuilder()
                .code(858)
                .message("ERROR_REFRESH_TOKEN")
                .build();
        return newresponse;
    }

    @Override
    public void beforeRequstSend(Request request) {

    }

    @Override
    public void afterRsponseReceived(Response response) {

    }

    @Override
    public void onIOException(IOException e, Request request) {

    }

    //注入公共的头数据，可选实现，如不需要，返回null
    @Override
    public Map<String, String> injectHeaderValueMap() {

        return null;
    }

}
