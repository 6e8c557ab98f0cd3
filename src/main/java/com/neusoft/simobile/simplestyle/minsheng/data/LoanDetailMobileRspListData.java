/*
 * Serializable wrapper that exposes a list of LoanDetailMobileRspData records through its single
 * data field, so a multi-row loan-detail response maps to one object.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;
import java.util.List;

/**
 * LoanDetailMobileRspData实体类列表
 */
public class LoanDetailMobileRspListData implements Serializable {

	private static final long serialVersionUID = 3085677334394468742L;
	private List<LoanDetailMobileRspData> data;

    public List<LoanDetailMobileRspData> getData() {
        return data;
    }

    public void setData(List<LoanDetailMobileRspData> data) {
        this.data = data;
    }
}
