/*
 * Wrapper whose single data field holds a list of ComFundLoaninfoMobileRspData loan records;
 * unlike its sibling wrappers it does not implement Serializable.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.util.List;

/**
 * ComFundLoanInfoMobileRspData实体类列表
 */
public class ComFundLoanInfoMobileRspDataList {
    private List<ComFundLoaninfoMobileRspData> data;

    public List<ComFundLoaninfoMobileRspData> getData() {
        return data;
    }

    public void setData(List<ComFundLoaninfoMobileRspData> data) {
        this.data = data;
    }
}
