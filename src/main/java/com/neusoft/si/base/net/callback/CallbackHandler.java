/*
 * Result callback for a request: onSuccess gets the HTTP code and decoded body, onFailure an error
 * kind with text.
 */
package com.neusoft.si.base.net.callback;

import com.neusoft.si.base.net.error.NetErrorKind;

/**
 * 请求结果的处理
 *
 * @param <T> 结果的数据类型
 */
public interface CallbackHandler<T> {

    void onSuccess(int code, T obj);

    void onFailure(NetErrorKind kind, String msg);
}
