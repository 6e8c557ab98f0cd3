/*
 * Extends the base REST adapter so that a missing network shows a short toast and any cookie is
 * handed to the base adapter wrapped in an ISRetryInterceptor, which turns an invalid token into
 * an 858 response.
 */
package com.neusoft.sdk.net;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.commbaiduface.R;
import com.neusoft.si.base.net.adapter.BaseRest2Adapter;

import java.net.HttpCookie;

public class ISRestAdapter<T> extends BaseRest2Adapter<T> {

    private Context context;

    public ISRestAdapter(Context context, String baseUrl, Class<T> apiService) {
        super(context, baseUrl, apiService);
        this.context=context;
    }

    /**
     * 公共配置信息
     */
    @Override
    public void initConfig() {

    }

    @Override
    public void noNetwork(Context context) {
        // The toast uses the context passed to this call, not the field stored by the constructor.
        Toast.makeText(context, R.string.msg_error_isrestadapter_check_net, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置Cookie
     *
     * @param httpCookie
     * @return BaseRest2Adapter
     */
    @Override
    public BaseRest2Adapter<T> setCookie(HttpCookie httpCookie) {

        //通过ISRetryInterceptor设置Cookie
        return setCookie(new ISRetryInterceptor(context,httpCookie));
    }

}
