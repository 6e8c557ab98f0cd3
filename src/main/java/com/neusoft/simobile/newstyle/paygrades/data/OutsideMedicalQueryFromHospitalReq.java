/*
 * Wraps a single aae135 value, null until set, as a serializable request.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalQueryFromHospitalReq implements Serializable {
    private String aae135;
    public String getAae135() {
        return aae135;
    }

    public void setAae135(String aae135) {
        this.aae135 = aae135;
    }
}
