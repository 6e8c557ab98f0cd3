/*
 * Serializable reply bean holding a list of rows, each with two string fields, baz838 and aaa103;
 * the list is null until set, so readers must check it before iterating.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Mb1038: banks (code baz838, name aaa103).
 */
public class Mb1038Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested so a bean mapper can create it without an outer instance.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String baz838;
        private String aaa103;

        public String getBaz838() {
            return baz838;
        }

        public void setBaz838(String baz838) {
            this.baz838 = baz838;
        }

        public String getAaa103() {
            return aaa103;
        }

        public void setAaa103(String aaa103) {
            this.aaa103 = aaa103;
        }
    }
}
