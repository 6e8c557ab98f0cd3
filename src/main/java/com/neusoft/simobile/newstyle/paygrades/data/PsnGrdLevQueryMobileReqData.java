/*
 * Request bean with two strings, a city code and a type, both null until set. Both are sent as
 * given, with no check of format or allowed values.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for the contribution levels (do_paygrades_lev_info) of a city and person type.
 */
public class PsnGrdLevQueryMobileReqData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String type;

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
}
