/*
 * Holds the single param string a page sends; the setter stores it and the getter returns it
 * unchanged.
 */
package com.neusoft.si.j2clib.webview.bean;

/**
 * {"param": "..."} as the H5 page sends it (e.g. Native.showToast).
 */
public class ParamResult {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
