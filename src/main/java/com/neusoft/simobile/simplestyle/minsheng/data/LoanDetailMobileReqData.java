/*
 * Carries the paging values and account number for one loan detail query. It has the same shape as
 * the statement request, with ints that default to 0 and no checks.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * Request for one page of a housing-fund loan repayment detail.
 */
public class LoanDetailMobileReqData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Any int is accepted; an unset page number or size is sent as 0.
     */
    private int pageNo;
    private int pageSize;
    private String personal_account;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPersonal_account() {
        return personal_account;
    }

    public void setPersonal_account(String personal_account) {
        this.personal_account = personal_account;
    }
}
