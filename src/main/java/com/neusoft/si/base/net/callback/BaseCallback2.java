/*
 * Turns Retrofit2 call results into subclass callbacks: a 2xx reply goes to onSuccess, and every
 * other outcome goes to onFailure with an SiNetError2 whose NetErrorKind is chosen from the status
 * code or the exception. A transport timeout also starts a background ping of a configured host.
 * If that ping fails, a long toast tells the user the network is unreachable. The cancel flag can
 * be set at any time and silences both entry points. The last reply is kept for getResponse().
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.ToastUtil;
import com.neusoft.si.base.net.R;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError2;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用的请求结果回调的处理(OkHttp3 + Retrofit2)
 *
 * @param <T> 标准结果的数据类型
 */
public abstract class BaseCallback2<T> implements Callback<T> {

    private boolean isUseTypeReference = false;
    /**
     * When true, both Retrofit entry points return without doing anything, and response keeps its
     * previous value.
     */
    private boolean isCancel = false;
    private Context context;
    private TypeReference<T> typeReference;
    private Class<T> valueType;

    private static final String PING_SUCCESS = "success";
    private static final String PING_FAIL = "faild";
    /**
     * Matched against Throwable.toString(), which starts with the class name, so
     * "java.net.SocketTimeoutException: timeout" counts as a timeout.
     */
    private static final String TIME_OUT_CAUSE = "java.net.SocketTimeoutException";

    private Response response;

    /**
     * 构造标准的结果处理类
     *
     * @param context       上下文
     * @param typeReference 可以对泛型信息保存起来，反序列化使用
     */
    public BaseCallback2(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
        isUseTypeReference = true;
    }

    /**
     * 构造标准的结果处理类
     *
     * @param context   上下文
     * @param valueType 返回的数据模型类
     */
    public BaseCallback2(Context context, Class<T> valueType) {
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
    public void onResponse(Call<T> call, Response<T> response) {
        if (!isCancel) {
            this.response = response;
            // Ranges are checked in order: 204 goes to onSuccess, 404 to HTTP, 420 to AUTH because
            // it is tested before the 4xx branch, 503 to BUSINESS, and 1xx or 3xx codes end in
            // UNEXPECTED.
            if (response.code() >= 200 && response.code() < 300) {
                onSuccess(response.code(), response.body());
            } else if (response.code() == 401 || response.code() == 403 || response.code() == 420) {
                // 授权异常
                onFailure(new SiNetError2(NetErrorKind.AUTH, response));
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
     * 请求结果发生异常的处理，提供了对一些网络常见问题处理的统一入口
     *
     * @param call 请求对象
     * @param t    发生的异常
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!isCancel) {
            LogUtil.e(BaseCallback2.class, t.getMessage(), t);
            // The ping runs in the background and its toast may appear later; the NETWORK failure
            // is reported at once without waiting for the ping result.
            if (null != t && t.toString().contains(TIME_OUT_CAUSE)) {
                // 如果是网络超时, 检测网络, 提示用户
                NetPing netPing = new NetPing();
                netPing.execute();
                onFailure(new SiNetError2(NetErrorKind.NETWORK, "对不起, 网络错误, 请检查您的网络后重试!"));
            } else {
                // 除超时以外的其它未知异常处理
                onFailure(new SiNetError2(NetErrorKind.UNEXPECTED, "对不起, 未知错误, 请重试!"));
            }
        }
    }

    /**
     * 获得返回的HTTP对象
     *
     * @return 返回的HTTP对象
     */
    public Response getResponse() {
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
        this.isCancel = isCancel;
    }

    /**
     * 请求的状态码在成功范围内时调用
     *
     * @param code 返回的状态码
     * @param obj  返回的对象
     */
    public abstract void onSuccess(int code, T obj);

    /**
     * 请求后request对象在成功范围内判断发生异常时调用
     *
     * @param kind 错误的分类类型
     * @param msg  返回的错误信息
     */
    public abstract void onFailure(NetErrorKind kind, String msg);

    /**
     * 请求错误时调用
     *
     * @param error 返回的错误对象
     */
    public abstract void onFailure(SiNetError2 error);

    /**
     * ping网络请求
     *
     * @param url 目标地址
     * @return 成功返回 success, 失败返回 faild
     */
    public String Ping(String url) {
        // Starts as failure, so an IOException or an interruption, both swallowed below, return
        // "faild".
        String resault = PING_FAIL;
        try {
            // One echo request (-c 1) with a three-second deadline (-w 3); process exit status 0
            // means a reply came back.
            String str = "ping -c 1 -w 3 " + url;
            // waitFor 会阻塞当前线程, 因此在 AsyncTask 中调用
            Process p = Runtime.getRuntime().exec(str);
            int status = p.waitFor();
            if (status == 0) {
                resault = PING_SUCCESS;
            } else {
                resault = PING_FAIL;
            }
        } catch (IOException | InterruptedException e) {
        }
        return resault;
    }

    /**
     * Pings the destination held in a string resource on a worker thread, then handles the result
     * on the main thread.
     */
    private class NetPing extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String ex = context.getString(R.string.si_base_net_time_out_ping_dest);
            return Ping(ex);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a failed ping shows the message; the long toast is handed to
            // ToastUtil.showTimeToast together with 10000.
            if (PING_FAIL.equals(s)) {
                // 网络不可用
                ToastUtil.showTimeToast(Toast.makeText(context,
                        R.string.si_base_net_time_out_2_toast_msg, Toast.LENGTH_LONG), 10000);
            }
        }
    }
}
