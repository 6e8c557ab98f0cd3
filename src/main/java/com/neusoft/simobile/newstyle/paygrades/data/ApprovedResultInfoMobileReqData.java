/*
 * Four String fields, all null until set, sent as the request body. Nothing here checks or fills
 * them, so callers must put in the literal text for values not used.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for approved contribution records (do_paygrades_approvedinfo); unused values are sent as "null".
 */
public class ApprovedResultInfoMobileReqData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String type;
    /**
     * lsh and year stay text and are sent exactly as given, with no format check.
     */
    private String lsh;
    private String year;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
