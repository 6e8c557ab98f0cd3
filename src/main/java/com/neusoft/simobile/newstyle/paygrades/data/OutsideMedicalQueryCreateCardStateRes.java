/*
 * Reports the state of one application as public String fields with matching accessors: a person's
 * name and ID number, a declaration number, a handling state, a rejection reason and a business
 * name. Only the fixed serialVersionUID ties serialized instances across field changes.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalQueryCreateCardStateRes implements Serializable {
    private static final long serialVersionUID = -7223908520547072390L;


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

    /**
     * These fields are public, so callers can read or write them directly as well as through the
     * accessors, and both paths share the same storage.
     */
    public String aac003;//个人姓名
    public String aae135;//身份证号码
    public String baz906;//申报单号
    /**
     * The state is compared as text, so a test must use equals on the listed string codes, not
     * numbers.
     */
    public String baz810;//办理状态 9-驳回 1-办理中 0-办结
    public String baz814;//驳回原因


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

    /**
     * Declared below its accessors and public like the others.
     */
    public String aaz502;//业务名称
}
