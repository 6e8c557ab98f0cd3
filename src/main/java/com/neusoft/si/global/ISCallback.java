/*
 * Turns a failed request into a localized message chosen by error kind and passes the kind and
 * message to the onFailure(kind, message) overload. Auth failures, HTTP code 444 and business code
 * 858 also post a RipReLoginEvent on the default EventBus, with the numbers 1, 7 and 2. Other HTTP
 * and business errors take their text from the response's Error header, or else its Message
 * header, URL-decoded as UTF-8. When neither header has text, a generic unknown-error string is
 * used. The stored context supplies all string resources.
 */
package com.neusoft.si.global;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.base.net.error.SiNetError2;
import com.neusoft.si.global.event.RipReLoginEvent;
import com.neusoft.si.lib.lvrip.base.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求默认回调类
 * Retrofit2 使用
 * 处理默认的错误
 * 包括异步和同步网络请求
 * T 回调函数调用数据类型
 */

public abstract class ISCallback<T> extends BaseCallback2<T> {
    /**
     * Used only to resolve string resources while building error messages.
     */
    private Context context;

    /**
     * Header names read by decodeErrorMsg; Error takes precedence over Message.
     */
    private static final String MESSAGE_HEADER = "Message";
    private static final String ERROR_HEADER = "Error";

    /**
     * Json 的时候，对应的解析类
     *
     * @param context   调用方内容
     * @param valueType 解析类
     */
    public ISCallback(Context context, Class<T> valueType) {
        super(context, valueType);
        this.context = context;
    }

    /**
     * Covers generic result types that a Class object cannot express, through Jackson's
     * TypeReference, and keeps the context the same way.
     */
    public ISCallback(Context context, TypeReference<T> valueType) {
        super(context, valueType);
        this.context = context;
    }

    /**
     * 默认的错误回调处理
     */
    @Override
    public void onFailure(SiNetError2 error) {
        String errorMessage = "";
        switch (error.getKind()) {
            case NETWORK:
                errorMessage = context.getResources().getString(R.string.module_base_msg_error_isCallback_net_failed);
                onFailure(error.getKind(), errorMessage);
                break;
            case AUTH:
                errorMessage = context.getResources().getString(R.string.module_base_msg_error_isCallback_auth_failed );
                EventBus.getDefault().post(new RipReLoginEvent(1));
                onFailure(error.getKind(), errorMessage);
                break;
            case HTTP:
                // HTTP 444 gets the same text as an auth failure, but its re-login event carries 7
                // instead of 1.
                if(error.getResponse().code() == 444) {
                    errorMessage = context.getResources().getString(R.string.module_base_msg_error_isCallback_auth_failed );
                    EventBus.getDefault().post(new RipReLoginEvent(7));
                } else {
                    errorMessage = decodeErrorMsg(error);
                }
                onFailure(error.getKind(), errorMessage);
                break;
            case BUSINESS:
                // Business code 858 posts re-login event 2 and shows the refresh-token-failed text
                // instead of a header message.
                if(error.getResponse().code() == 858) {
                    EventBus.getDefault().post(new RipReLoginEvent(2));
                    errorMessage = context.getResources().getString(R.string.module_base_msg_error_common_refresh_token_failed_tip_858);
                    onFailure(error.getKind(), errorMessage);
                } else {
                    errorMessage = decodeErrorMsg(error);
                    onFailure(error.getKind(), errorMessage);
                }
                break;
            case CONVERSION:
                errorMessage = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                onFailure(error.getKind(), errorMessage);
                break;
            case UNEXPECTED:
                errorMessage = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                onFailure(error.getKind(), errorMessage);
                break;
            // Any other kind is dropped, and the overload is not called at all.
            default:
                break;
        }
    }

    /**
     * msg 解码
     */
    private String decodeErrorMsg(SiNetError2 error) {
        String errorMessage = "";

        Headers headers = error.getResponse().headers();

        // URLDecoder also turns '+' into a space, so a header value of Server+busy%21 becomes
        // "Server busy!".
        String errorStr = headers.get(ERROR_HEADER);
        if(StrUtil.isNotEmpty(errorStr)) {
            try {
                errorMessage = URLDecoder.decode(errorStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch exists only to satisfy
                // the checked exception.
                errorMessage = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
            }

        } else {
            // Read only when the Error header is missing or empty.
            String messageStr = headers.get(MESSAGE_HEADER);
            if(StrUtil.isNotEmpty(messageStr)) {
                try {
                    errorMessage = URLDecoder.decode(messageStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    errorMessage = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                }
            } else {
                // Neither header has text, so the generic unknown-error string is returned.
                errorMessage = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
            }
        }
        return errorMessage;
    }
}
