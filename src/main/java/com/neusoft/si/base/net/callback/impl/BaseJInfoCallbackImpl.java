/*
 * Converts a failed request's error kind into a user-facing Chinese message, passed with the kind
 * to onFailure(NetErrorKind, String). Network, auth and generic failures use fixed texts. For a
 * business failure, decodeErrorMsg searches the response headers for "Error" and URL-decodes its
 * value as UTF-8. When no usable value is found, decodeErrorMsg reports UNEXPECTED itself rather
 * than leaving the failure silent.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseJInfoCallback;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit.client.Header;

public abstract class BaseJInfoCallbackImpl<T> extends BaseJInfoCallback<T> {
    private static final String ERROR_HEADER = "Error";

    private Context context;

    public BaseJInfoCallbackImpl(Context pContext, Class<T> pClass) {
        super(pContext, pClass);
        context = pContext;
    }

    /**
     * The TypeReference form lets a generic body type, such as a list of items, be named, which a
     * Class object cannot express.
     */
    public BaseJInfoCallbackImpl(Context pContext, TypeReference<T> pTypeReference) {
        super(pContext, pTypeReference);
        context = pContext;
    }

    @Override
    public void onFailure(SiNetError netError) {
        String errMsg;
        switch (netError.getKind()) {
            case NETWORK:
                errMsg = "对不起，网络出错，请检查您的网络！";
                onFailure(netError.getKind(), errMsg);
                break;
            // HTTP and CONVERSION fall through to UNEXPECTED, so each logs the reason and shows
            // the generic retry message.
            case HTTP:

            case CONVERSION:

            case UNEXPECTED:
                LogUtil.e("NET_ERROR", netError.getReason());
                errMsg = "对不起，未知错误，请重试！";
                onFailure(netError.getKind(), errMsg);
                break;
            case AUTH:
                errMsg = "对不起，无法验证您的身份信息，请重新登录！";
                onFailure(netError.getKind(), errMsg);
                break;
            case BUSINESS:
                errMsg = decodeErrorMsg(netError);

                // Empty or null means decodeErrorMsg already issued the UNEXPECTED callback, so a
                // second one is avoided.
                if (!StrUtil.isEmpty(errMsg)) {
                    onFailure(netError.getKind(), errMsg);
                }

                break;
        }
    }

    private String decodeErrorMsg(SiNetError silentNetError) {
        String errMsg = null;
        List<Header> headers = silentNetError.getResponse().getHeaders();
        // Every header is checked and the last one named exactly "Error" wins; the comparison is
        // case-sensitive, and with no match errMsg stays null.
        for (Header header : headers) {
            if (header.getName().equals(ERROR_HEADER)) {
                errMsg = header.getValue();
            }
        }
        if (StrUtil.isNotEmpty(errMsg)) {
            try {
                // For example, "Bad+request%21" decodes to "Bad request!", since '+' becomes a
                // space.
                errMsg = URLDecoder.decode(errMsg, "UTF-8");
                return errMsg;
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("NET_ERROR", silentNetError.getReason());
            }
        }
        // Reached when no usable header exists or decoding throws, so the subclass still hears of
        // the failure.
        onFailure(NetErrorKind.UNEXPECTED, "对不起，未知错误，请重试！");
        return errMsg;
    }
}
