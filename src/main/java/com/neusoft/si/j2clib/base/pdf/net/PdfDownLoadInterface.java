/*
 * Declares one GET whose full address, headers and query parameters all come from the caller;
 * @Streaming keeps Retrofit from buffering the body, so the body is read as a stream.
 */
package com.neusoft.si.j2clib.base.pdf.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a PDF from its full address.
 */
public interface PdfDownLoadInterface {

    @Streaming
    @GET
    Call<ResponseBody> getPdfDownloadbyURL(@Url String url, @HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> queries);
}
