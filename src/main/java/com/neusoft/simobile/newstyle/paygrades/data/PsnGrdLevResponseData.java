/*
 * Returns pension adjustment details: a total amount, the last payment months of three insurance
 * types, a paying location, region data and a list of LevEntry rows. Every value is stored as
 * given behind trivial accessors, and null means unset. A fixed serialVersionUID keeps serialized
 * instances compatible when fields are added.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.io.Serializable;
import java.util.List;

public class PsnGrdLevResponseData implements Serializable {

    private static final long serialVersionUID = 24811045446912812L;

    /**
     * The total is held as a String and is not computed from list, so it can differ from a sum of
     * the rows. A caller needing arithmetic must parse it and handle null or non-numeric text.
     */
    private String count;//调整总金额
    /**
     * The three payment-month fields share one pattern. Each is free text with no format enforced
     * here, and each getter returns exactly what was set.
     */
    private String pensionlastfeedate;//养老保险缴费月
    private String medicallastfeedate;// 医疗保险缴费月
    private String unemplastfeedate;//失业缴费月
    /**
     * insurancecenter is stored independently of cityCode and cityCodeList, and no consistency
     * between them is checked.
     */
    private String insurancecenter;//发放金额所在地
    private String cityCode;//地区代码
    private List<CityCodeEntity> cityCodeList;//地区信息
    /**
     * getList returns the stored reference, so changes made through it change this object, and it
     * is null until setList is called.
     */
    private List<LevEntry> list;//养老金调明细
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<CityCodeEntity> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<CityCodeEntity> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public List<LevEntry> getList() {
        return list;
    }

    public void setList(List<LevEntry> list) {
        this.list = list;
    }


    public String getPensionlastfeedate() {
        return pensionlastfeedate;
    }

    public void setPensionlastfeedate(String pensionlastfeedate) {
        this.pensionlastfeedate = pensionlastfeedate;
    }

    public String getMedicallastfeedate() {
        return medicallastfeedate;
    }

    public void setMedicallastfeedate(String medicallastfeedate) {
        this.medicallastfeedate = medicallastfeedate;
    }

    public String getInsurancecenter() {
        return insurancecenter;
    }

    public void setInsurancecenter(String insurancecenter) {
        this.insurancecenter = insurancecenter;
    }

    public String getUnemplastfeedate() {
        return unemplastfeedate;
    }

    public void setUnemplastfeedate(String unemplastfeedate) {
        this.unemplastfeedate = unemplastfeedate;
    }

}
