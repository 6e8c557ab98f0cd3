/*
 * Serializable reply bean holding a list of rows with two string fields, aab001 and aab004; the
 * list is null until set, and CompanyListAdapter counts null as zero rows.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Mb1039: companies (code aab001, name aab004).
 */
public class Mb1039Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * CompanyListAdapter shows aab004 in each row and returns it as "name", with aab001 as "code".
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String aab001;
        private String aab004;

        public String getAab001() {
            return aab001;
        }

        public void setAab001(String aab001) {
            this.aab001 = aab001;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }
    }
}
