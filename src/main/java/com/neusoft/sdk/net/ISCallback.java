/*
 * Turns failures from the base network callback into an error kind plus a readable message and
 * hands both to the two-argument onFailure. Network and auth errors use fixed resource strings.
 * Business errors with code 858 map to the token tip. Other failures take their text from the
 * URL-encoded "Error" or "Message" response header through decodeErrorMsg, falling back to a
 * generic unknown-error string.
 */
package com.neusoft.sdk.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.commbaiduface.R;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.base.net.error.SiNetError2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Headers;

/**
 * 网络请求回调类
 */
public abstract class ISCallback<T> extends BaseCallback2<T> {

    private static final String ERROR_HEADER = "Error";

    private static final String MESSAGE_HEADER = "Message";

    /**
     * The context is kept only so resource strings can be looked up when a failure arrives.
     */
    private Context context;

    /**
     * 构造函数
     *
     * @param context
     * @param classType
     */
    public ISCallback(Context context, Class<T> classType) {
        super(context, classType);
        this.context = context;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param typeReference
     */
    public ISCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
        this.context = context;
    }

    /**
     * 处理失败信息
     *
     * @param siNetError2
     */
    @Override
    public void onFailure(SiNetError2 siNetError2) {

        //如果网络有异常
        switch (siNetError2.getKind()) {

            case NETWORK:
                // 网络请求失败
                String errmsgStr = context.getResources().getString(R.string.msg_error_iscallback_net_failed);
                onFailure(siNetError2.getKind(), errmsgStr);
                return;

            case AUTH:
                // 认证失败
                String errmsgStr2 = context.getResources().getString(R.string.msg_error_iscallback_auth_failed);
                onFailure(siNetError2.getKind(), errmsgStr2);
                return;

            case BUSINESS:
                // Code 858 is the status that ISRetryInterceptor.refreshToken writes into the
                // response when the token is invalid.
                if (siNetError2.getResponse() != null && siNetError2.getResponse().code() == 858) {
                    // 请求的Token无效
                    onFailure(siNetError2.getKind(), context.getResources().getString(R.string.msg_error_common_refresh_token_failed_tip));
                    return;
                }
                // 其他业务错误
                String errMsg = decodeErrorMsg(siNetError2);
                // A business error whose decoded text is empty or blank produces no callback at
                // all.
                if (errMsg == null||errMsg.trim().length()==0) {
                    return;
                }
                onFailure(siNetError2.getKind(), errMsg);
                return;

            case HTTP:
            case CONVERSION:
            case UNEXPECTED:

                // For these kinds the callback always fires, even if the message is only the
                // generic unknown-error text.
                String errMsg3 = decodeErrorMsg(siNetError2);
                onFailure(siNetError2.getKind(), errMsg3);
                return;

            // Kinds not listed above are dropped without calling onFailure.
            default:
                return;
        }
    }


    /**
     * An error without a response yields the generic unknown-error text.
     */
    private String decodeErrorMsg(SiNetError2 siNetError) {

        if (siNetError.getResponse() == null) {
            return context.getResources().getString(R.string.msg_error_iscallback_unknown_failed);
        }
        //获得错误信息
        Headers headers = siNetError.getResponse().headers();
        // The "Error" header wins over "Message". Its value is URL-decoded as UTF-8, so for
        // example "Token+expired%21" becomes "Token expired!".
        String retURLencode = headers.get(ERROR_HEADER);
        String video_errormegString = "";

        if (StrUtil.isNotEmpty(retURLencode)) {
            try {
                video_errormegString  = URLDecoder.decode(retURLencode, "utf-8");

            } catch (UnsupportedEncodingException e) {
                video_errormegString = context.getResources().getString(R.string.msg_error_iscallback_unknown_failed);
            }
        } else {
            String retURLencode2 = headers.get(MESSAGE_HEADER);
            if (StrUtil.isNotEmpty(retURLencode2)) {

                try {
                    video_errormegString = URLDecoder.decode(retURLencode2, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    video_errormegString = context.getResources().getString(R.string.msg_error_iscallback_unknown_failed);
                }
            } else {
                // The generic text is also used when a response exists but carries neither header.
                video_errormegString = context.getResources().getString(R.string.msg_error_iscallback_unknown_failed);
            }
        }
        return video_errormegString;
    }


}
