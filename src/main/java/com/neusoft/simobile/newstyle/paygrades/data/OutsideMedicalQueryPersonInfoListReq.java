/*
 * Describes a query for a person list by aae135, aac003 and an only flag, with paging passed as
 * text. All properties are private Strings behind plain accessors and stay null until set.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class OutsideMedicalQueryPersonInfoListReq implements Serializable {
    private String aae135;
    private String aac003;
    /**
     * The only value is stored as given and is not interpreted anywhere in this class.
     */
    private String only;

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

    public String getOnly() {
        return only;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Page number and size are Strings. The caller formats them and the receiver must parse them,
     * and nothing here rejects zero, negative or non-numeric values.
     */
    private String pageNo;
    private String pageSize;
}
