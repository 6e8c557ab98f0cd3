/*
 * Plain bean whose code and errormsg are set by the sender and read back unchanged; code stays 0
 * until it is set.
 */
package com.neusoft.si.j2clib.webview.bean;

/**
 * Status part of a Native.requestNet answer to the page: HTTP code (999 no answer) and error text.
 */
public class StatusObjDTO {

    private int code;
    private String errormsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
