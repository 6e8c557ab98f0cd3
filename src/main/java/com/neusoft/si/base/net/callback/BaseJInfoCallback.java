/*
 * Decodes Retrofit1 replies wrapped in a JInfo envelope into the caller's type. On success, a
 * JInfo that reports fine() has its data node decoded through JsonUtil, either with a
 * TypeReference or a Class depending on the constructor used, and is passed to onSuccess with the
 * HTTP status. A JInfo that is not fine becomes a BUSINESS error, and decoding problems become
 * CONVERSION errors. Retrofit failures are wrapped in SiNetError unchanged.
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.data.JInfo;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * JInfo格式数据的通用数据请求结果回调的处理
 *
 * @param <T> 标准结果中JInfo数据实体类型
 */
@Deprecated
public abstract class BaseJInfoCallback<T> implements Callback<JInfo<JsonNode>>, CallbackHandler<T> {

    private boolean isUseTypeReference = false;
    private boolean isCancel = false;
    private Context context;
    private TypeReference<T> typeReference;
    private Class<T> valueType;

    private Response response;

    /**
     * 构造JInfo格式数据的处理类
     * @param context 上下文
     * @param typeReference 可以对泛型信息保存起来，反序列化使用
     */
    public BaseJInfoCallback(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
        isUseTypeReference = true;
    }

    /**
     * 构造JInfo格式数据的处理类
     * @param context 上下文
     * @param valueType 返回的数据模型类
     */
    public BaseJInfoCallback(Context context, Class<T> valueType) {
        this.context = context;
        this.valueType = valueType;
    }

    /**
     * 请求结果成功返回的处理
     * @param responseObj 返回的JInfo对象
     * @param response 返回对象
     */
    @Override
    public void success(JInfo<JsonNode> responseObj, Response response) {
        if(!isCancel) {
            this.response = response;
            try {
                // Any exception in this block is caught below and reported as CONVERSION: a null
                // body, a null data node, a decode error, or one thrown by the subclass's
                // onSuccess.
                if(responseObj.fine()) {
                    //将JsonNode解析为特定数据类型的对象
                    JsonNode node = responseObj.fetchData();
                    if(node == null) {
                        throw new Exception("Empty JInfo Body!");
                    }
                    T obj;
                    // The decode target depends on the constructor: the TypeReference form keeps
                    // generic types such as a List of T, and the Class form handles plain types.
                    if(isUseTypeReference) {
                        obj = JsonUtil.decode(node, typeReference);
                    }
                    else {
                        obj = JsonUtil.decode(node, valueType);
                    }
                    onSuccess(response.getStatus(), obj);
                }
                else {
                    // A JInfo whose fine() is false is a business failure carrying the server's
                    // info message and the response.
                    onFailure(new SiNetError(NetErrorKind.BUSINESS, responseObj.getInfomessage()
                            , response));
                }
            }
            catch (Exception e) {
                LogUtil.e("JInfoCallback", e.getMessage());
                onFailure(new SiNetError(NetErrorKind.CONVERSION, response));
            }
        }
    }

    /**
     * 请求结果发生异常的处理，提供了对一些网络常见问题处理的统一入口
     * @param retrofitError 请求错误
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        if(!isCancel) {
            // For failures with no HTTP reply this response may be null, so getResponse() can
            // return null afterwards.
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
     * 请求错误时调用
     * @param error 返回的错误对象
     */
    public abstract void onFailure(SiNetError error);
}
