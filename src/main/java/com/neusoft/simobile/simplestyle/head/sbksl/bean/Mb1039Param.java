/*
 * Serializable request bean with two strings, aab201 and aab004, filled by the caller; nothing
 * here trims, checks or requires either value.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;

/**
 * Request body for Mb1039 (company search by name within an agency).
 */
public class Mb1039Param implements Serializable {

    private static final long serialVersionUID = 1L;

    private String aab201;
    private String aab004;

    public String getAab201() {
        return aab201;
    }

    public void setAab201(String aab201) {
        this.aab201 = aab201;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }
}
