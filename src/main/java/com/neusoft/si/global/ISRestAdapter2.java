/*
 * Specializes BaseRest2Adapter: initConfig adds nothing, and noNetwork shows a short check-network
 * Toast. setCookie wraps the cookie in an ISRetryInterceptor2.
 */
package com.neusoft.si.global;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.mobile.android.module.lvrip.R;

import java.net.HttpCookie;

public class ISRestAdapter2<T> extends BaseRest2Adapter<T> {

    public ISRestAdapter2(Context context, String url, Class<T> interfaceClass) {
        super(context, url, interfaceClass);
    }

    @Override
    public void initConfig() {}

    @Override
    public void noNetwork(Context context) {
        Toast.makeText(context, R.string.module_base_msg_error_isRestAdapter_check_net, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseRest2Adapter<T> setCookie(HttpCookie cookie) {
        // Passes the wrapped cookie to the interceptor overload of setCookie and returns its
        // result.
        return this.setCookie(new ISRetryInterceptor2(cookie));
    }
}
