/*
 * Serializable holder for three strings: reqid, res_token and sdk_token. The accessor names keep
 * the underscores of the field names, as in getRes_token. The reqid field matches the one value
 * held by FaceThreeParam.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

public class FaceResultData implements Serializable{
    private String reqid;
    private String res_token;
    private String sdk_token;

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getRes_token() {
        return res_token;
    }

    public void setRes_token(String res_token) {
        this.res_token = res_token;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }
}
