/*
 * Session user that extends AppUser with one current area code and a list of CityCodeEntity
 * records. RegionHelper reads that list through ContextHelper.fetchUser to filter it by insurance
 * type and to drop duplicate codes.
 */
package com.neusoft.simobile.nm.func.data;

import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.data.AppUser;

import java.util.List;

/**
 * @描述 内蒙经办用户
 */
public class NMSessionUser extends AppUser {
    private String cityCode;
    private List<CityCodeEntity> cityCodeList;

    public List<CityCodeEntity> getCityCodeList() {
        return cityCodeList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list are seen by every
     * reader of this user.
     */
    public void setCityCodeList(List<CityCodeEntity> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    /**
     * 地区代码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 地区代码
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * A fixed serialVersionUID means saved instances still match this class while the value stays
     * the same.
     */
    private static final long serialVersionUID = 8883086177514346258L;

}
