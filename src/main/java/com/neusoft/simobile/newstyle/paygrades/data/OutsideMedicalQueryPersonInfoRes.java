/*
 * Wraps the reply's person rows in a list of ListBean, null until set; each row is five String
 * fields copied as text.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the insured person's data for medical treatment in another place.
 */
public class OutsideMedicalQueryPersonInfoRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a parser can create rows without an outer instance; a non-static inner
     * class would need one.
     */
    public static class ListBean implements Serializable {

        /**
         * Fixed serialVersionUID, so rows carried inside the Serializable outer object keep a
         * stable serialized form when fields change.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Field names are kept as written because the parser matches them to the reply's keys by
         * name.
         */
        private String aaa027;
        private String aab004;
        private String aab999;
        private String aac003;
        private String aae135;

        public String getAaa027() {
            return aaa027;
        }

        public void setAaa027(String aaa027) {
            this.aaa027 = aaa027;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }

        public String getAab999() {
            return aab999;
        }

        public void setAab999(String aab999) {
            this.aab999 = aab999;
        }

        public String getAac003() {
            return aac003;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public String getAae135() {
            return aae135;
        }

        public void setAae135(String aae135) {
            this.aae135 = aae135;
        }
    }
}
