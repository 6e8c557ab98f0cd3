/*
 * Builds a user-facing Chinese message for each kind of failed request and passes it, with the
 * kind, to onFailure(NetErrorKind, String). Network, auth and generic failures get fixed texts. A
 * business failure uses the response's "Error" header, URL-decoded as UTF-8 by decodeErrorMsg.
 * When that header gives nothing, decodeErrorMsg reports UNEXPECTED itself.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseJInfoCallback2;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class BaseJInfoCallback2Impl<T> extends BaseJInfoCallback2<T> {
    private static final String ERROR_HEADER = "Error";

    private Context context;

    public BaseJInfoCallback2Impl(Context pContext, Class<T> pClass) {
        super(pContext, pClass);
        context = pContext;
    }

    /**
     * The TypeReference form lets a generic body type, such as a list of items, be named, which a
     * Class object cannot express.
     */
    public BaseJInfoCallback2Impl(Context pContext, TypeReference<T> pTypeReference) {
        super(pContext, pTypeReference);
        context = pContext;
    }

    @Override
    public void onFailure(SiNetError2 netError) {
        String errMsg;
        switch (netError.getKind()) {
            case NETWORK:
                errMsg = "对不起，网络出错，请检查您的网络！";
                onFailure(netError.getKind(), errMsg);
                break;
            // HTTP and CONVERSION fall through to UNEXPECTED, sharing its logging and generic
            // retry message.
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

                // Empty means decodeErrorMsg has already sent an UNEXPECTED callback, so nothing
                // more is reported for this error.
                if (!StrUtil.isEmpty(errMsg)) {
                    onFailure(netError.getKind(), errMsg);
                }

                break;
        }
    }

    private String decodeErrorMsg(SiNetError2 silentNetError) {
        String errMsg = silentNetError.getResponse().headers().get(ERROR_HEADER);

        if (StrUtil.isNotEmpty(errMsg)) {
            try {
                // For example, a header value of "Bad+request%21" decodes to "Bad request!".
                errMsg = URLDecoder.decode(errMsg, "UTF-8");
                return errMsg;
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("NET_ERROR", silentNetError.getReason());
            }
        }
        // Reached when the header is missing or empty, or decoding throws, so the subclass is
        // still told of the failure.
        onFailure(NetErrorKind.UNEXPECTED, "对不起，未知错误，请重试！");
        return errMsg;
    }
}
