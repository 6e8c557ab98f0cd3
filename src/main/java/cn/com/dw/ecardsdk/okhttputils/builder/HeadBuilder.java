/*
 * Builds HEAD requests by reusing all of GetBuilder's settings and passing them to OtherRequest
 * with the method name "HEAD".
 */
package cn.com.dw.ecardsdk.okhttputils.builder;

import cn.com.dw.ecardsdk.okhttputils.request.OtherRequest;
import cn.com.dw.ecardsdk.okhttputils.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
