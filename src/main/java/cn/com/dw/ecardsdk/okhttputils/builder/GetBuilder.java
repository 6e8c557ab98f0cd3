/*
 * Collects GET parameters for OtherRequest, which appends them to the URL's query.
 */
package cn.com.dw.ecardsdk.okhttputils.builder;

import cn.com.dw.ecardsdk.okhttputils.request.OtherRequest;
import cn.com.dw.ecardsdk.okhttputils.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request; the parameters go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Keeps the caller's own map, so a later addParams writes into that same map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            // LinkedHashMap keeps insertion order, so the parameters appear in the query in the
            // order they were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
