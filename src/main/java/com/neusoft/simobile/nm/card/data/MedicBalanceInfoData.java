/*
 * Serializable holder for a person's medical balance lookup: a member id string, a balance kept as
 * text, and a list of city code entries.
 */
package com.neusoft.simobile.nm.card.data;

import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.io.Serializable;
import java.util.List;

public class MedicBalanceInfoData implements Serializable {

    private static final long serialVersionUID = 4428037362245008897L;

    /**
     * The capitalised field is set through setPerMid, whose lower-case parameter differs from it
     * only in case, so no this qualifier is needed.
     */
    private String PerMid;

    private String balance;

    /**
     * Holds whatever list the caller supplies; it stays null until the setter is called.
     */
    private List<CityCodeEntity> cityCodeList;

    public String getPerMid() {
        return PerMid;
    }

    public void setPerMid(String perMid) {
        PerMid = perMid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<CityCodeEntity> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<CityCodeEntity> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

}
