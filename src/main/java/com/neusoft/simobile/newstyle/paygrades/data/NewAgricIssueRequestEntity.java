/*
 * Request body with a city code, a paging pair and a date range given as text; nothing here checks
 * the dates or their order. The paging fields are primitive ints that default to 0, so set
 * pageSize and pageNo before sending.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * Request for the rural pension payouts of a period (yyyyMM), paged.
 */
public class NewAgricIssueRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;
    private int pageSize;
    private int pageNo;
    /**
     * sdate and edate stay Strings and are sent exactly as given, with no parsing here.
     */
    private String sdate;
    private String edate;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}
