/*
 * Serializable bean that Jackson fills from the compare and search responses, skipping unknown
 * fields. Fields bind by property name, so pass, reqid and msg must match the server's keys.
 */
package com.neusoft.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Outcome of a face comparison or search: whether it passed, the request id that later calls
 * present, and the server's message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompareResultBean implements Serializable {

    /**
     * Stays false when the response omits it, because a missing primitive keeps its Java default.
     */
    private boolean pass;
    private String reqid;
    private String msg;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
