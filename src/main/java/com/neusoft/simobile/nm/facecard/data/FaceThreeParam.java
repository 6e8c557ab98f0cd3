/*
 * Serializable holder for one string, reqid, which has the same name as the field in
 * FaceResultData.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

public class FaceThreeParam implements Serializable {
    private String reqid ;

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }
}
