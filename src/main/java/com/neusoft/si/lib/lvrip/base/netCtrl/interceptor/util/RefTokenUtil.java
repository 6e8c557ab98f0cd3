/*
 * Holds one process-wide pair of okhttp Response slots, refToken and refToken2, behind plain
 * getters and setters with no locking; ISRetryInterceptor returns the second slot from its token
 * refresh.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util;

import okhttp3.Response;

public class RefTokenUtil {
    private Response refToken;
    private Response refToken2;

    private RefTokenUtil() {
    }

    public static RefTokenUtil getInstance() {
        return RefTokenUtilHolder.instance;
    }

    public Response getRefToken() {
        return refToken;
    }

    public void setRefToken(Response refToken) {
        this.refToken = refToken;
    }

    public Response getRefToken2() {
        return refToken2;
    }

    public void setRefToken2(Response refToken2) {
        this.refToken2 = refToken2;
    }

    private static class RefTokenUtilHolder {
        /**
         * Created on the first getInstance call, when this holder class is loaded; class
         * initialization runs it once even under concurrent calls.
         */
        private static RefTokenUtil instance = new RefTokenUtil();
    }
}
