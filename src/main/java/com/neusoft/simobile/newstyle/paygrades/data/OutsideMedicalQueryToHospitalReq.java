/*
 * Request body with a single area string, null until set and sent as given.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for the hospitals of an area.
 */
public class OutsideMedicalQueryToHospitalReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
