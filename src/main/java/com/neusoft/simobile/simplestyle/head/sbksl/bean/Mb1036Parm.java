/*
 * Serializable request bean with two strings, an area code and an agency code, set by the caller;
 * nothing here checks that either is present or well formed.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;

/**
 * Request body for Mb1036 (bank branches of an area and agency).
 */
public class Mb1036Parm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areacode;
    private String agencycode;

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAgencycode() {
        return agencycode;
    }

    public void setAgencycode(String agencycode) {
        this.agencycode = agencycode;
    }
}
