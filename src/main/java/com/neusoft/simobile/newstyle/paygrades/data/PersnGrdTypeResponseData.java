/*
 * Returns pension adjustment type choices together with a region code and a list of region
 * entries. Each part is stored as given behind plain accessors, and list fields are null until
 * set. The fixed serialVersionUID keeps serialized instances readable across field additions.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 养老金调整类型的response
 */
public class PersnGrdTypeResponseData implements Serializable {
    private static final long serialVersionUID = -6400301310397236658L;

    /**
     * Nothing here checks that cityCode matches any entry in cityCodeList. The getters return the
     * stored list references, so changes made through them alter this object.
     */
    private String cityCode;//地区代码
    private List<CityCodeEntity> cityCodeList;//地区信息
    private List<GradesTypeEntry> list;//养老金调整类型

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

    public List<GradesTypeEntry> getList() {
        return list;
    }

    public void setList(List<GradesTypeEntry> list) {
        this.list = list;
    }
}
