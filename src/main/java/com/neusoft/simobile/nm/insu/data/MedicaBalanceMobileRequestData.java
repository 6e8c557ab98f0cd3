/*
 * Request holding a city code and an ID number as Strings; both stay null until set, and no format
 * or length check is applied to either.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

public class MedicaBalanceMobileRequestData implements Serializable {
	private static final long serialVersionUID = 5985244252150366855L;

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
