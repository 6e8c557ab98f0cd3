package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 通用的请求结果回调的处理
 * @param <T> 标准结果的数据类型
 */
@Deprecated
public abstract class BaseCallback<T> implements Callback<T> {

    private boolean isUseTypeReference = false;
    /**
     * Once set, both success and failure are dropped silently; the flag is only read, never reset
     * here.
     */
    private boolean isCancel = false;
    private Context context;
    private TypeReference<T> typeReference;
    private Class<T> valueType;

    /**
     * Holds the last response seen; on a failure with no HTTP response it becomes null.
     */
    private Response response;

    /**
     * 构造标准的结果处理类
     * @param context 上下文
     * @param typeReference 可以对泛型信息保存起来，反序列化使用
     */
    public BaseCallback(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
        isUseTypeReference = true;
    }

    /**
     * 构造标准的结果处理类
     * @param context 上下文
     * @param valueType 返回的数据模型类
     */
    public BaseCallback(Context context, Class<T> valueType) {
        this.context = context;
        this.valueType = valueType;
    }

    /**
     * 请求结果成功返回的处理
     * @param responseObj 返回的数据模型对象
     * @param response 返回对象
     */
    @Override
    public void success(T responseObj, Response response) {
        if(!isCancel) {
            this.response = response;
            // response.getStatus() is read without a null check, so this relies on Retrofit always
            // passing a response on success.
            onSuccess(response.getStatus(), responseObj);
        }
    }

    /**
     * 请求结果发生异常的处理，提供了对一些网络常见问题处理的统一入口
     * @param retrofitError 请求错误
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        if(!isCancel) {
            // getResponse() is null for network errors, so getResponse() can return null after a
            // failure.
            this.response = retrofitError.getResponse();
            onFailure(new SiNetError(retrofitError));
        }
    }

    /**
     * 获得返回的HTTP对象
     * @return 返回的HTTP对象
     */
    public Response getResponse() {
        return response;
    }

    /**
     * 返回是否取消请求
     * @return 返回是否取消请求的状态
     */
    public boolean isCancel() {
        return isCancel;
    }

    /**
     * 设置取消请求
     * @param isCancel 返回是否取消请求的状态
     */
    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * 请求的状态码在成功范围内时调用
     * @param code 返回的状态码
     * @param obj 返回的对象
     */
    public abstract void onSuccess(int code, T obj);

    /**
     *
     * 请求后request对象在成功范围内判断发生异常时调用
     * @param kind 错误的分类类型
     * @param msg 返回的错误信息
     */
    public abstract void onFailure(NetErrorKind kind, String msg);

    /**
     * 请求错误时调用
     * @param error 返回的错误对象
     */
    public abstract void onFailure(SiNetError error);

}
