/*
 * Decodes Retrofit2 replies wrapped in a JInfo envelope into the caller's type and sorts every
 * other outcome into a NetErrorKind. For a 2xx status, a fine() JInfo has its data node decoded
 * with a TypeReference or a Class and is passed to onSuccess; a JInfo that is not fine becomes
 * BUSINESS, and any exception becomes CONVERSION. Non-2xx codes are classified by range. Transport
 * exceptions become NETWORK errors. The cancel flag silences both Retrofit entry points, and the
 * last reply is kept for getResponse().
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.data.JInfo;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * JInfo格式数据的通用数据请求结果回调的处理(okHttp3 retrofit2)
 *
 * @param <T> 标准结果中JInfo数据实体类型
 */
public abstract class BaseJInfoCallback2<T> implements Callback<JInfo<JsonNode>>, CallbackHandler<T> {

    private boolean isUseTypeReference = false;
    private boolean isCancel = false;
    private Context context;
    private TypeReference<T> typeReference;
    private Class<T> valueType;

    /**
     * Last response seen by onResponse; stays null after transport failures or when the call is
     * cancelled before any reply.
     */
    private Response<JInfo<JsonNode>> response;

    /**
     * 构造JInfo格式数据的处理类
     *
     * @param context       上下文
     * @param typeReference 可以对泛型信息保存起来，反序列化使用
     */
    public BaseJInfoCallback2(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
        isUseTypeReference = true;
    }

    /**
     * 构造JInfo格式数据的处理类
     *
     * @param context   上下文
     * @param valueType 返回的数据模型类
     */
    public BaseJInfoCallback2(Context context, Class<T> valueType) {
        this.context = context;
        this.valueType = valueType;
    }

    /**
     * 请求结果返回的处理
     *
     * @param call     请求对象
     * @param response 返回对象
     */
    @Override
    public void onResponse(Call<JInfo<JsonNode>> call, Response<JInfo<JsonNode>> response) {
        if (!isCancel) {
            this.response = response;
            JInfo<JsonNode> responseObj = response.body();
            // Status mapping: 2xx decodes the JInfo. 401 or 403 go to onFailure(kind, msg) with
            // the HTTP reason phrase rather than an error object. Other 4xx, 420 included, become
            // HTTP, 500 and above become BUSINESS, and 1xx or 3xx become UNEXPECTED.
            if (response.code() >= 200 && response.code() < 300) {
                try {
                    // A null body (NullPointerException on fine()), a null data node, decode
                    // errors and exceptions from the subclass's onSuccess all reach the catch and
                    // are reported as CONVERSION.
                    if (responseObj.fine()) {
                        //将JsonNode解析为特定数据类型的对象
                        JsonNode node = responseObj.fetchData();
                        if (node == null) {
                            throw new Exception("Empty JInfo Body!");
                        }
                        T obj;
                        // The TypeReference form keeps generic type information, such as a List of
                        // T; the Class form decodes plain types.
                        if (isUseTypeReference) {
                            obj = JsonUtil.decode(node, typeReference);
                        } else {
                            obj = JsonUtil.decode(node, valueType);
                        }
                        // JInfo正常处理
                        onSuccess(response.code(), obj);
                    } else {
                        // JInfo异常处理
                        onFailure(new SiNetError2(NetErrorKind.BUSINESS, responseObj.getInfomessage()
                                , response));
                    }
                } catch (Exception e) {
                    LogUtil.e("JInfoCallback", e.getMessage());
                    // 转换异常处理
                    onFailure(new SiNetError2(NetErrorKind.CONVERSION, response));
                }
            } else if (response.code() == 401 || response.code() == 403) {
                // 授权异常
                onFailure(NetErrorKind.AUTH, response.message());
            } else if (response.code() >= 400 && response.code() < 500) {
                // 其他4xx模型的异常处理
                onFailure(new SiNetError2(NetErrorKind.HTTP, response));
            } else if (response.code() >= 500) {
                // 返回服务器错误码
                onFailure(new SiNetError2(NetErrorKind.BUSINESS, response));
            } else {
                // 其他未知异常处理
                onFailure(new SiNetError2(NetErrorKind.UNEXPECTED, response));
            }
        }
    }

    /**
     * 请求发生异常时调用, 转为NETWORK类型的错误回调
     *
     * @param call 请求对象
     * @param t    发生的异常
     */
    @Override
    public void onFailure(Call<JInfo<JsonNode>> call, Throwable t) {
        if (!isCancel) {
            // Every transport exception, timeouts included, becomes NETWORK carrying only the
            // exception message; no ping is started here.
            onFailure(new SiNetError2(NetErrorKind.NETWORK, t.getMessage()));
        }
    }

    /**
     * 获得返回的HTTP对象
     *
     * @return 返回的HTTP对象
     */
    public Response getResponse() {
        // Returned as a raw Response although the field is typed, so callers must cast the body to
        // read it.
        return response;
    }

    /**
     * 返回是否取消请求
     *
     * @return 返回是否取消请求的状态
     */
    public boolean isCancel() {
        return isCancel;
    }

    /**
     * 设置取消请求
     *
     * @param isCancel 返回是否取消请求的状态
     */
    public void setIsCancel(boolean isCancel) {
        // Gates both onResponse and onFailure for transport errors.
        this.isCancel = isCancel;
    }

    /**
     * 请求后request对象在成功范围内判断发生异常时调用
     *
     * @param kind 错误的分类类型
     * @param msg  返回的错误信息
     */
    @Override
    public abstract void onFailure(NetErrorKind kind, String msg);

    /**
     * 请求错误时调用
     *
     * @param error 返回的错误对象
     */
    public abstract void onFailure(SiNetError2 error);

    /**
     * 请求的状态码在成功范围内时调用
     *
     * @param code 返回的状态码
     * @param obj  返回的对象
     */
    @Override
    public abstract void onSuccess(int code, T obj);

}
