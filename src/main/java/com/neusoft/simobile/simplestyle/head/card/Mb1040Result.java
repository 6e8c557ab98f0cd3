/*
 * Serializable reply bean holding a list of name and amount rows plus a separate treatment string;
 * that total is stored as received and is not computed from the rows here.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Mb1040: the estimated benefit items and the monthly total.
 */
public class Mb1040Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null; ResidentYlcsResultAdapter treats a null list as zero rows.
     */
    private List<ListBean> list;
    private String treatment;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        /**
         * Amounts are strings, so any arithmetic on them needs parsing first.
         */
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
