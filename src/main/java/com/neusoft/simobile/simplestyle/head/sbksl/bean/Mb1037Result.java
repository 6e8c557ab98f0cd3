/*
 * Serializable reply bean with a result code and a message as strings, the same shape as
 * Mb1034Result; compare appcode by string equality, since a null or non-numeric code is kept as
 * received.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;

/**
 * Reply of Mb1037 (card application): appcode "1" is success.
 */
public class Mb1037Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appcode;
    private String appmsg;

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppmsg() {
        return appmsg;
    }

    public void setAppmsg(String appmsg) {
        this.appmsg = appmsg;
    }
}
