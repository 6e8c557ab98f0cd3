/*
 * Pairs a finished Request with the caller's id. Calls are created on whatever client OkHttpUtils
 * holds when the call is made, not the one it held when the request was built.
 */
package cn.com.dw.ecardsdk.okhttputils.request;

import cn.com.dw.ecardsdk.okhttputils.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, ready to be sent with the SDK's client.
 */
public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public Call buildCall() {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
    }

    public Response execute() throws IOException {
        // Blocks until the answer arrives, so it belongs off the main thread. Each call creates a
        // fresh Call from the same Request.
        return buildCall().execute();
    }
}
