/*
 * Serializable request bean with a single string field, aab201, set by the caller and not checked
 * here.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;

/**
 * Request body for Mb1038 (card banks of an agency).
 */
public class Mb1038Param implements Serializable {

    private static final long serialVersionUID = 1L;

    private String aab201;

    public String getAab201() {
        return aab201;
    }

    public void setAab201(String aab201) {
        this.aab201 = aab201;
    }
}
