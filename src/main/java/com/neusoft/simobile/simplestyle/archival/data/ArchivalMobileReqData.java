/*
 * Serializable request bean whose five fields, an ID number, two paging values and a period range,
 * are all strings, stored exactly as the caller sets them with no parsing or checks.
 */
package com.neusoft.simobile.simplestyle.archival.data;

import java.io.Serializable;

/**
 * Request for the employment filing records of a period (yyyyMM), paged.
 */
public class ArchivalMobileReqData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id_no;
    /**
     * page and pageSize are strings, so nothing here ensures they are numeric or positive.
     */
    private String page;
    private String pageSize;
    /**
     * Nothing here checks that timeStart is not after timeEnd.
     */
    private String timeStart;
    private String timeEnd;

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
