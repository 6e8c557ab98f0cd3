/*
 * Carries the aae135, aac003 and baz005 values a revoke request needs, each a private String
 * behind a bare getter and setter.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalRevokeReq implements Serializable {

    private String aae135;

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

    private String aac003;
    /**
     * ListBean exposes a field of the same name, baz005, so a row's value can be copied here by
     * name.
     */
    private String baz005;

    public String getBaz005() {
        return baz005;
    }

    public void setBaz005(String baz005) {
        this.baz005 = baz005;
    }
}
