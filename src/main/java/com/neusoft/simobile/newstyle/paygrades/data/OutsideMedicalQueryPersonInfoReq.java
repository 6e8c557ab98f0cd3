/*
 * Wraps aae135 and aac003 as a request for one person's details, with bare accessors and null for
 * anything unset.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalQueryPersonInfoReq implements Serializable {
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

    /**
     * Declared after its accessors, which Java permits.
     */
    private String aac003;
}
