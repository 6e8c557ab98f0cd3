/*
 * Serializable pair of String values, cityCodeList and insu, each with a plain getter and setter.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

public class CityCodeEntity implements Serializable{
	private static final long serialVersionUID = 6501253255208447306L;
	/**
	 * Holds a single String rather than a collection, so any splitting into separate codes happens
	 * outside this class.
	 */
	private String cityCodeList;
    private String insu;

    public String getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(String cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public String getInsu() {
        return insu;
    }

    public void setInsu(String insu) {
        this.insu = insu;
    }
}
