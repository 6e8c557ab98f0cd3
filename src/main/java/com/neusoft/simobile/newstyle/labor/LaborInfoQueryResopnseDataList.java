/*
 * Carries one posting as eleven plain String fields, all null until set, with no checks or
 * conversion. money stays text, so any sum or numeric sort has to parse it first. Being
 * Serializable, a posting can be put in an Intent or Bundle to pass between screens.
 */
package com.neusoft.simobile.newstyle.labor;

import java.io.Serializable;

/**
 * One job posting of the offline job table.
 */
public class LaborInfoQueryResopnseDataList implements Serializable {

    /**
     * Fixed at 1, so adding or removing fields does not break reading older serialized copies;
     * fields those copies lack come back null.
     */
    private static final long serialVersionUID = 1L;

    private String gwType;
    private String gwName;
    private String levl;
    private String money;
    private String companyName;
    private String type;
    private String hy;
    private String constansPersion;
    /**
     * tel and phone are separate fields, and neither is filled from the other.
     */
    private String tel;
    private String phone;
    private String companyNo;

    public String getGwType() {
        return gwType;
    }

    public void setGwType(String gwType) {
        this.gwType = gwType;
    }

    public String getGwName() {
        return gwName;
    }

    public void setGwName(String gwName) {
        this.gwName = gwName;
    }

    public String getLevl() {
        return levl;
    }

    public void setLevl(String levl) {
        this.levl = levl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getConstansPersion() {
        return constansPersion;
    }

    public void setConstansPersion(String constansPersion) {
        this.constansPersion = constansPersion;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }
}
