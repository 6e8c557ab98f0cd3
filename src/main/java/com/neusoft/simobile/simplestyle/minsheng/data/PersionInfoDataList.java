/*
 * Wrapper holding a list of ComFundPsnInfoMobileRspData person records in one data field; it does
 * not implement Serializable.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.util.List;

/**
 * ComFundPsnInfoMobileRspData实体类列表
 */
public class PersionInfoDataList {
    private List<ComFundPsnInfoMobileRspData> data;

    public List<ComFundPsnInfoMobileRspData> getData() {
        return data;
    }

    public void setData(List<ComFundPsnInfoMobileRspData> data) {
        this.data = data;
    }
}
