/*
 * Serializable container for a person's basic information. It holds a list of NMBankInfo groups,
 * each with its own city code and entry list, next to a separate city code list, a member id and a
 * balance string. The data therefore nests two levels deep: this object, then per-city groups,
 * then the entries inside each group.
 */
package com.neusoft.simobile.nm.card.data;

import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 三证合一获取个人基本信息数据类
 */
public class NMPersionInfoData implements Serializable {

    private static final long serialVersionUID = -8753222198721414534L;

    /**
     * Each element carries its own cityCode, so the same city can appear both here and in
     * cityCodeList.
     */
    private List<NMBankInfo> list;

    private List<CityCodeEntity> cityCodeList;

    private String perMid;

    /**
     * Kept as a String, so any numeric formatting is left to the code that reads it.
     */
    private String balance;

    public List<NMBankInfo> getList() {
        return list;
    }

    public void setList(List<NMBankInfo> list) {
        this.list = list;
    }

    public List<CityCodeEntity> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<CityCodeEntity> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public String getPerMid() {
        return perMid;
    }

    public void setPerMid(String perMid) {
        this.perMid = perMid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
