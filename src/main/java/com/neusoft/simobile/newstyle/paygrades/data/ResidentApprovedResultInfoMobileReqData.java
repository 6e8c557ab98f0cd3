/*
 * Request bean holding the two keys for the lookup, a city code and an ID number. Both are plain
 * strings stored as set, with no format or length check.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for the resident insurance base info before an approval.
 */
public class ResidentApprovedResultInfoMobileReqData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String idno;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
