/*
 * Extends BaseRetry2Interceptor with four cookie constructors that pass straight to the base
 * class, with or without an encryption flag. Only refreshToken does work. The hooks around
 * sending, receiving, body decryption and IO errors are all empty.
 */
package com.neusoft.si.global;

import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;
import com.neusoft.si.global.event.RipReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ISRetryInterceptor2 extends BaseRetry2Interceptor {

    /**设置Cookie名称 和 Cookie值
     */
    public ISRetryInterceptor2(String url, String name, String value) {
        super(url, name, value);
    }

    /**设置Cookie名称 和 Cookie值
     */
    public ISRetryInterceptor2(boolean isEnCrypto, String url, String name, String value) {
        super(isEnCrypto, url, name, value);
    }

    /**单个设置Cookie
     */
    public ISRetryInterceptor2(HttpCookie cookie) {
        super(cookie);
    }

    /**单个设置Cookie
     */
    public ISRetryInterceptor2(boolean isEnCrypto, HttpCookie cookie) {
        super(isEnCrypto, cookie);
    }

    @Override
    public void beforeRequstSend(Request request) {

    }

    @Override
    public void afterRsponseReceived(Response response) {

    }

    @Override
    public void decryptBody(Response response) {

    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        // Returns null, so no header map is supplied.
        return null;
    }

    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        // First posts a RipReTokenEvent carrying the response, the request, the chain and the code
        // 498. Then it returns the Response that getRefToken2 gives from the RefTokenUtil
        // singleton.
        EventBus.getDefault().post(new RipReTokenEvent(response, request, chain, 498));
        return RefTokenUtil.getInstance().getRefToken2();
    }

    @Override
    public void onIOException(IOException error, Request request) {

    }
}
