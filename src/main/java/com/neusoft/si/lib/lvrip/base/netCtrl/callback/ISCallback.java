/*
 * Maps each SiNetError2 kind to a text from the library's string resources and passes the kind and
 * text to the abstract onFailure(kind, message) that subclasses implement. NETWORK, AUTH and all
 * other kinds get fixed texts. HTTP and BUSINESS errors first check for response code 858, then
 * look for a server text in the headers. Any missing or unreadable server text falls back to the
 * unknown-error text, so the message passed on is never null.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.base.net.error.SiNetError2;
import com.neusoft.si.lib.lvrip.base.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Headers;

/**
 * 网络请求默认回调类 of the library (Retrofit2): turns each error kind into a user message for
 * onFailure(kind, message). A server text in the "Error" or "Message" header (URL encoded) is
 * shown as is. Unlike com.neusoft.si.global.ISCallback it posts no re-login events, since the
 * library's own calls are the login.
 *
 * @param <T> 回调数据类型
 */
public abstract class ISCallback<T> extends BaseCallback2<T> {

    private static final String MESSAGE_HEADER = "Message";
    private static final String ERROR_HEADER = "Error";

    private final Context context;

    public ISCallback(Context context, Class<T> valueType) {
        super(context, valueType);
        this.context = context;
    }

    public ISCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
        this.context = context;
    }

    @Override
    public void onFailure(SiNetError2 error) {
        String message;
        switch (error.getKind()) {
            case NETWORK:
                message = context.getString(R.string.module_base_msg_error_isCallback_net_failed);
                break;
            case AUTH:
                message = context.getString(R.string.module_base_msg_error_isCallback_auth_failed);
                break;
            case HTTP:
            case BUSINESS:
                // A null response skips the 858 check and goes to header decoding, which then also
                // falls back to the unknown-error text.
                if (error.getResponse() != null && error.getResponse().code() == 858) {
                    message = context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip_858);
                } else {
                    message = decodeErrorMsg(error);
                }
                break;
            default:
                message = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                break;
        }
        onFailure(error.getKind(), message);
    }

    private String decodeErrorMsg(SiNetError2 error) {
        if (error.getResponse() != null) {
            Headers headers = error.getResponse().headers();
            // The Error header wins; Message is read only when Error is missing or blank.
            String text = headers.get(ERROR_HEADER);
            if (StrUtil.isEmpty(text)) {
                text = headers.get(MESSAGE_HEADER);
            }
            if (StrUtil.isNotEmpty(text)) {
                try {
                    // URL decoding turns both "a%20b" and "a+b" into "a b"; a broken escape such
                    // as a lone % throws IllegalArgumentException, which gives the unknown-error
                    // text.
                    return URLDecoder.decode(text, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                }
            }
        }
        return context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
    }
}
