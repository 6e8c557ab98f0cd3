/*
 * Serializable holder for two string values, aae135 and aac003, each stored as given through a
 * plain getter and setter with no checks.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

public class A1025Param implements Serializable{
    private String aae135 ;
    private String aac003 ;

    public String getAae135() {
        return aae135;
    }

    public void setAae135(String aae135) {
        this.aae135 = aae135;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }
}
