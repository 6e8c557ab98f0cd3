/*
 * Turns collected request parts into an OkHttp Request wrapped in a RequestCall. build chooses by
 * method name: POST, PUT, PATCH and DELETE get a body from body(). Any other method, such as GET
 * or HEAD, gets no body and carries the parameters as query parameters. body() prefers a ready
 * requestBody, then content as UTF-8 plain text, then a form built from the parameters.
 */
package cn.com.dw.ecardsdk.okhttputils.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Request with any method (HEAD, PUT, DELETE, PATCH, GET). Methods without a body carry the
 * parameters in the query; the others send requestBody, else content as text, else the parameters
 * as a form.
 */
public class OtherRequest {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        // Failing here puts the error at construction instead of at build.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            // Headers.of rejects null names or values, so a header map containing one makes build
            // throw here.
            builder.headers(Headers.of(headers));
        }
        // The comparison is exact, so only upper-case method names select the body branch.
        if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method) || "DELETE".equals(method)) {
            builder.url(url).method(method, body());
        } else {
            // HttpUrl.get throws IllegalArgumentException for a malformed url. Any query already
            // in the url is kept, and the parameters are appended in map order with their values
            // passed on as given.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build()).method(method, null);
        }
        return new RequestCall(builder.build(), id);
    }

    private RequestBody body() {
        if (requestBody != null) {
            return requestBody;
        }
        if (content != null) {
            return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty strings: {a=null} sends a= in the form.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return form.build();
    }
}
