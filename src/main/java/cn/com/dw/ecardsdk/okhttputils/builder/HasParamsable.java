/*
 * Builder contract for setting request parameters, either as a whole map or one key at a time.
 */
package cn.com.dw.ecardsdk.okhttputils.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
