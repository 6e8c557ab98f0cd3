/*
 * Returns the outcome of an application call as a status code and an error message, on top of
 * whatever paging members it inherits from Pagination.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import com.neusoft.simobile.nm.common.page.Pagination;

import java.io.Serializable;

public class OutsideMedicalApplyRes extends Pagination implements Serializable {
    /**
     * Because this value is fixed, adding fields keeps older serialized instances readable.
     */
    private static final long serialVersionUID = -7223908520547072346L;


    /**
     * Because the code is a String, a success check must compare with equals against "0". A null
     * value means the field was never set.
     */
    private String prm_appcode;//状态码 0表示数据库执行正常
    private String prm_errormsg;//错误描述信息

    public String getPrm_appcode() {
        return prm_appcode;
    }

    public void setPrm_appcode(String prm_appcode) {
        this.prm_appcode = prm_appcode;
    }

    public String getPrm_errormsg() {
        return prm_errormsg;
    }

    public void setPrm_errormsg(String prm_errormsg) {
        this.prm_errormsg = prm_errormsg;
    }

}
