/*
 * Serializable wrapper that pairs one city code with a list of bank data entries, so each instance
 * groups entries under a single city.
 */
package com.neusoft.simobile.nm.card.data;

import java.io.Serializable;
import java.util.List;

/**
 * 三证合一获取医保卡信息集合数据类
 */
public class NMBankInfo implements Serializable {

    private static final long serialVersionUID = -7496336161126645711L;

    private String cityCode;

    /**
     * Stays null until setList is called, so callers should check before iterating.
     */
    private List<NMBankDataList> list;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<NMBankDataList> getList() {
        return list;
    }

    public void setList(List<NMBankDataList> list) {
        this.list = list;
    }
}
