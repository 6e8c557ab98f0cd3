/*
 * Serializable holder for six string values, each set and read through its own getter and setter
 * with no checks or defaults. Its first two fields carry the same names as A1025Param and
 * A1026Param, and the other four appear only here. Unset fields stay null.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

public class A1025ResultData implements Serializable{
    private String aae135;
    private String aac003;
    private String baz906;
    private String baz810;
    private String baz814;
    private String aaz502;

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

    public String getBaz906() {
        return baz906;
    }

    public void setBaz906(String baz906) {
        this.baz906 = baz906;
    }

    public String getBaz810() {
        return baz810;
    }

    public void setBaz810(String baz810) {
        this.baz810 = baz810;
    }

    public String getBaz814() {
        return baz814;
    }

    public void setBaz814(String baz814) {
        this.baz814 = baz814;
    }

    public String getAaz502() {
        return aaz502;
    }

    public void setAaz502(String aaz502) {
        this.aaz502 = aaz502;
    }
}
