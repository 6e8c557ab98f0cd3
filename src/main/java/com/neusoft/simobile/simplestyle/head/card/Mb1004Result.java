/*
 * Serializable response object for the Mb1004 call, holding a city code, an agency code and a list
 * of entries. Each CityCodeListBean entry carries its own agency code, a string named cityCodeList
 * and an insu value. All members are plain getters and setters with no checks.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;
import java.util.List;

/**
 * 这个是Mb1004的返回对象
 * 以下是对应的参数说明：
 * cityCode ： 城市编码
 * agenciescode ：保险编码
 * */

public class Mb1004Result implements Serializable {

    private String cityCode;
    private String agenciescode;
    /**
     * Nothing here initialises the list, so it stays null unless the reply sets it.
     */
    private List<CityCodeListBean> cityCodeList;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAgenciescode() {
        return agenciescode;
    }

    public void setAgenciescode(String agenciescode) {
        this.agenciescode = agenciescode;
    }

    public List<CityCodeListBean> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<CityCodeListBean> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public static class CityCodeListBean {

        private String agenciescode;
        /**
         * Despite the name, each entry holds a single String, not a list.
         */
        private String cityCodeList;
        private String insu;

        public String getAgenciescode() {
            return agenciescode;
        }

        public void setAgenciescode(String agenciescode) {
            this.agenciescode = agenciescode;
        }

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
}
